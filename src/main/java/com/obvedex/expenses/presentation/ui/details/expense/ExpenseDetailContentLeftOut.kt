package com.obvedex.expenses.presentation.ui.details.expense

// The mileage branch of ExpenseDetailContent and its view model in ExpenseDetailActivity, which
// wait for the mileage details (mileage/details, MileageClaimDetailsViewModel) to build. This file
// stays out of the build; see README.

    private val mileageViewModel: MileageClaimDetailsViewModel by viewModels()

        ClaimType.MILEAGE -> {
            MileageDetailsRoute(
                claimId = activity.claimId,
                viewModel = activity.mileageViewModel,
                documentsViewModel = activity.documentViewModel,
                onActionSucceed = MileageActionSucceedHandler(activity),
                onUpdateResult = MileageUpdateResultHandler(activity),
                onResult = MileageResultMessageHandler(activity),
                onClaimDeclined = MileageClaimDeclinedHandler(activity)
            )
        }
