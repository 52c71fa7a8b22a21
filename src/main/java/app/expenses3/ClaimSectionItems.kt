package app.expenses3

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import claims.Claim
import contracts.ApprovalContract

// Item content for the sectioned claim list; each claim opens the approval flow when clicked.
fun claimSectionItems(
    actionHandler: ManagedActivityResultLauncher<ApprovalContract.Request, ApprovalContract.Response>,
): @Composable LazyItemScope.(Claim?) -> Unit = { item ->
    ClaimItem(
        claim = item!!,
        onClick = ClaimClickAction(
            actionHandler = actionHandler,
            claim = item,
        ),
    )
}
