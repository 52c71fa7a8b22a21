/*
 * No-argument action that marks the bound line item NonBillable through the view model, using the
 * item's id as the key.
 */
package app.expense.editclaim

import app.expense.Billable
import app.expense.ExpenseClaimItem
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class ResetItemAction(
    private val viewModel: EditExpenseClaimViewModel,
    private val lineItem: ExpenseClaimItem
) : () -> Unit {
    override fun invoke() {
        viewModel.setBillable(lineItem.id, Billable.NonBillable)
    }
}
