package app.expenses3

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.expense.ClaimForApprovalOverview
import app.expenses2.ClaimDetailsContract

// Item content for the sectioned claim list; each claim opens the approval flow when clicked.
fun claimSectionItems(
    actionHandler: ManagedActivityResultLauncher<ClaimDetailsContract.Params, ClaimDetailsContract.ClaimDetailsResult>,
): @Composable LazyItemScope.(ClaimForApprovalOverview?) -> Unit = { item ->
    ClaimItem(
        claim = item!!,
        onClick = ClaimClickAction(
            actionHandler = actionHandler,
            claim = item,
        ),
    )
}
