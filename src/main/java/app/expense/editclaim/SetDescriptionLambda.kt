/*
 * Binds a line item so that each new description string runs setDescriptionCoroutine for that
 * item's id inside setThemedContent.
 */
package app.expense.editclaim

import app.expense.ExpenseClaimItem
import app.identity2.ThemeUtils.Companion.setThemedContent
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class SetDescriptionLambda(
    private val viewModel: EditExpenseClaimViewModel,
    private val lineItem: ExpenseClaimItem
) : (String) -> Unit {
    override fun invoke(description: String) {
        // The block's state is cast to EditExpenseClaimViewState, so any other type throws
        // ClassCastException.
        viewModel.setThemedContent { state ->
            setDescriptionCoroutine(lineItem.id, viewModel, description, state as EditExpenseClaimViewState)
        }
    }
}
