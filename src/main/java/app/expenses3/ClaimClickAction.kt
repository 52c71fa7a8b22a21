package app.expenses3

import androidx.activity.compose.ManagedActivityResultLauncher
import claims.Claim
import contracts.ApprovalContract

class ClaimClickAction(
    val actionHandler: ManagedActivityResultLauncher<ApprovalContract.Request, ApprovalContract.Response>,
    val claim: Claim,
) : () -> Unit {
    override fun invoke() {
        // Every non-mileage claim is sent as EXPENSE, and each click passes false and no launch
        // options.
        actionHandler.launch(
            ApprovalContract.Request(
                claim.id,
                if (claim is Claim.Mileage) ApprovalContract.ClaimType.MILEAGE else ApprovalContract.ClaimType.EXPENSE,
                false,
            ),
            null,
        )
    }
}
