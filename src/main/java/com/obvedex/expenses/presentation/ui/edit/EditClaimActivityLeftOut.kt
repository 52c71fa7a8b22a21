package com.obvedex.expenses.presentation.ui.edit

// The mileage branch of EditClaimActivity.onCreate, which does not build yet (the mileage editor,
// expenses/mileage/edit, is brought in with the mileage claims). This file stays out of the build;
// see README.

                    ClaimType.MILEAGE ->
                        EditMileageClaimScreen(
                            claimId = claimId,
                            onClaimSaved = ::onClaimSaved,
                            onClaimSubmitted = ::onClaimSubmitted,
                            isDuplicate = isDuplicate(),
                            onClaimDeleted = ::onClaimDeleted,
                            onClaimApproved = ::onClaimApproved,
                        )
