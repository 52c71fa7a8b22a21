/*
 * Binds a view model and a Boolean state into a no-argument action that calls setMenuExpanded with
 * false on the state, then saves.
 */
package app.expense.editclaim

import androidx.compose.runtime.MutableState
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class DismissAndRefreshAction(
    private val viewModel: EditExpenseClaimViewModel,
    private val dismissState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setMenuExpanded(dismissState, false)
        viewModel.save()
    }
}
