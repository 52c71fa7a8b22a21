package expenses.claims

// The parts of ExpensesScreen (ExpensesScreenKt.kt) that do not build yet, in their order there:
// the launcher of the distance claims' editor (EditClaimContract), and the claim handler's
// branches for distance claims (their editor and the MILEAGE details). This file stays out of the
// build; see README.

    val editClaimLauncher =
        rememberLauncherForActivityResult(contract = EditClaimContract(), { claimDetailsResult ->
            if (claimDetailsResult.success) {
                reloadAll()
            }

            val message = claimDetailsResult.message
            if (!message.isNullOrEmpty()) {
                state.showSnackbar(message)
            }
        })

    // Distance claims are checked before the plain editable case; otherwise an editable distance
    // claim would go to the generic edit contract instead of the distance one.
    val claimHandler: (ClaimOverview) -> Unit = { overview ->
        val isEditable = isClaimEditable(overview, yourClaims)
        when {
            overview is ClaimOverview.DistanceClaimOverview && isEditable -> editClaimLauncher.launch(overview.id)
            // Distance claims that cannot be edited open read-only details as MILEAGE; all other
            // non-editable claims open as EXPENSE.
            overview is ClaimOverview.DistanceClaimOverview -> claimDetailsLauncher.launch(
                ClaimDetailsViewData(overview.id, ClaimType.MILEAGE, overview.status),
            )

            isEditable -> editClaimResultLauncher.launch(overview.id)
            else -> claimDetailsLauncher.launch(
                ClaimDetailsViewData(
                    overview.id,
                    ClaimType.EXPENSE,
                    overview.status,
                ),
            )
        }
    }

