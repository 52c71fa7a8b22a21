package app.expenses.items

import app.expense.ExpenseClaimItem
import ui.EditExpenseScreenCallbacks

/**
 * Binds one item, so each row's click passes that item to onRalreNorClicked.
 */
internal class ItemActionLambda(private val callbacks: EditExpenseScreenCallbacks, private val item: ExpenseClaimItem) : () -> Unit {
        override fun invoke() {
            callbacks.onRalreNorClicked(item)
        }
    }
