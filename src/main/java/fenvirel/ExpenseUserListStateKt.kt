/*
 * Creates and remembers a FenviRelActionsImpl that bundles the expense user list view model with
 * scaffold and lazy list state for a composable screen.
 */
package fenvirel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListViewModel

@Composable
fun rememberExpenseUserListState(
    model: ExpenseUserListViewModel = viewModel(),
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    lazyListState: LazyListState = rememberLazyListState()
): FenviRelActionsImpl {
    // Keyed on all three arguments, so swapping any of them builds a new holder.
    return remember(model, scaffoldState, lazyListState) {
        FenviRelActionsImpl(model, scaffoldState, lazyListState)
    }
}
