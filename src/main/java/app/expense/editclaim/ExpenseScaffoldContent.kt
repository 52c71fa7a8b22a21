/*
 * Lays out the expense section with a top bar built from the claim's state and a back button as
 * body; the top bar is raised once the content has scrolled.
 */
package app.expense.editclaim

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.activity.OnBackPressedDispatcherHelper
import app.async.AsyncState
import app.ui.TopBarElevation
import app.ui.showExpenseSection

@Composable
fun ExpenseScaffoldContent(scrollState: ScrollState, claimId: String?, mode: Int, result: State<AsyncState<EditExpenseClaimViewState>>) {
    val onBackPressedDispatcher = OnBackPressedDispatcherHelper.current
    // Elevation is 0 while scrollState is at 0 and Raised for any other offset.
    showExpenseSection(
        topBar = { StatefulContent(claimId, mode, result) },
        elevation = if (scrollState.value != 0) TopBarElevation.Raised else 0
    ) { paddingValues ->
        BackButtonContent(onBackPressedDispatcher)
    }
}
