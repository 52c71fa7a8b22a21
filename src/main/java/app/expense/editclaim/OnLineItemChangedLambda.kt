/*
 * Forwards every item it receives to callbacks.onItemClick, unchanged and unfiltered.
 */
package app.expense.editclaim

import app.expense.ExpenseClaimItem
import ui.EditExpenseScreenCallbacks

class OnLineItemChangedLambda(private val callbacks: EditExpenseScreenCallbacks) : (ExpenseClaimItem) -> Unit {
    override fun invoke(item: ExpenseClaimItem) {
        callbacks.onItemClick(item)
    }
}
