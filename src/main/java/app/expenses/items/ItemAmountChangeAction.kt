/*
 * Callback that forwards an amount edit for one claim item to the view model. It runs
 * setExpenseAmount inside viewModel.launch and passes a null amount through unchanged.
 */
package app.expenses.items

import app.coroutines.launch
import app.expense.ExpenseClaimItem
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

class ItemAmountChangeAction(val viewModel: EditExpenseClaimViewModel, val item: ExpenseClaimItem) : (Double?) -> Unit {
    override operator fun invoke(value: Double?) {
        val itemId = item.id
        viewModel.launch {
            viewModel.setExpenseAmount(itemId, value)
        }
    }
}
