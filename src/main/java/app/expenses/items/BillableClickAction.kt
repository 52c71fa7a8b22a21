/*
 * Binds one expense item, so a click passes that item's id to the screen's billable-click
 * callback.
 */
package app.expenses.items

import app.expense.ExpenseClaimItem
import ui.EditExpenseScreenCallbacks

internal class BillableClickAction(private val callbacks: EditExpenseScreenCallbacks, private val item: ExpenseClaimItem) : () -> Unit {
        override fun invoke() {
            callbacks.onBillableClicked(item.id)
        }
    }
