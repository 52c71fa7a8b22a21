/*
 * No-argument action that passes its Boolean state and false to setMenuExpanded, and only then
 * calls submit on the view model.
 */
package app.expense.editclaim

import androidx.compose.runtime.MutableState
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class DismissAndReloadAction(
    private val viewModel: EditExpenseClaimViewModel,
    private val dismissState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setMenuExpanded(dismissState, false)
        viewModel.submit()
    }
}
