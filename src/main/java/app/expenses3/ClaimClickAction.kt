/*
 * Opens the claim details screen for one claim when invoked as a no-argument click handler.
 */
package app.expenses3

import androidx.activity.compose.ManagedActivityResultLauncher
import app.expense.ClaimForApprovalOverview
import app.expenses2.ClaimDetailsContract

class ClaimClickAction(
    val actionHandler: ManagedActivityResultLauncher<ClaimDetailsContract.Params, ClaimDetailsContract.ClaimDetailsResult>,
    val claim: ClaimForApprovalOverview,
) : () -> Unit {
    override fun invoke() {
        // Distance claims open as MILEAGE and every other claim as EXPENSE; the launch options
        // argument is null.
        actionHandler.launch(
            ClaimDetailsContract.Params(
                claim.id,
                if (claim is ClaimForApprovalOverview.DistanceClaimForApprovalOverview) ClaimDetailsContract.ClaimType.MILEAGE else ClaimDetailsContract.ClaimType.EXPENSE,
                false,
            ),
            null,
        )
    }
}
