/*
 * Binds a line item so that each entered amount is forwarded, together with that item's id, to
 * setExpenseAmountCoroutine inside the view model's setThemedContent block.
 */
package app.expense.editclaim

import app.expense.ExpenseClaimItem
import app.identity2.ThemeUtils.Companion.setThemedContent
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class SetItemAmountLambda(
    private val viewModel: EditExpenseClaimViewModel,
    private val lineItem: ExpenseClaimItem
) : (Double?) -> Unit {
    /**
     * A null amount is passed on as is.
     */
    override fun invoke(amount: Double?) {
        // The block's state is cast to EditExpenseClaimViewState before use.
        viewModel.setThemedContent { state ->
            setExpenseAmountCoroutine(state as EditExpenseClaimViewState, viewModel, lineItem.id, amount)
        }
    }
}
