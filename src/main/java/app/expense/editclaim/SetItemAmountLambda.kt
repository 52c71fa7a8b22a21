package app.expense.editclaim

import app.expense.ExpenseClaimItem
import app.identity2.setThemedContent
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

class SetItemAmountLambda(
    private val viewModel: EditExpenseClaimViewModel,
    private val lineItem: ExpenseClaimItem
) : (Double?) -> Unit {
    /**
     * A null amount is passed on as is. Only the item's id is sent, not the item.
     */
    override fun invoke(amount: Double?) {
        viewModel.setThemedContent {
            setExpenseAmountCoroutine(viewModel, lineItem.id, amount)
        }
    }
}
