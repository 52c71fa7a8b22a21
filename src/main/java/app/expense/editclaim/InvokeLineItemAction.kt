/*
 * Binds one line item to the callbacks, so invoking it calls onRalreNorClicked with that item.
 */
package app.expense.editclaim

import app.expense.ExpenseClaimItem
import ui.EditExpenseScreenCallbacks

class InvokeLineItemAction(
    private val callbacks: EditExpenseScreenCallbacks,
    private val lineItem: ExpenseClaimItem
) : () -> Unit {
    override fun invoke() {
        callbacks.onRalreNorClicked(lineItem)
    }
}
