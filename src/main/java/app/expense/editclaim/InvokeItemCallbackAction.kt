/*
 * No-argument action that reports a billable click for the bound line item's id to the screen
 * callbacks.
 */
package app.expense.editclaim

import app.expense.ExpenseClaimItem
import ui.EditExpenseScreenCallbacks

class InvokeItemCallbackAction(
    private val callbacks: EditExpenseScreenCallbacks,
    private val lineItem: ExpenseClaimItem
) : () -> Unit {
    override fun invoke() {
        callbacks.onBillableClicked(lineItem.id)
    }
}
