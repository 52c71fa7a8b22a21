/*
 * Callback that, when invoked, passes the currency code of the claim in the given view state to
 * the screen's onCurrencyClicked.
 */
package app.expenses.items

import app.expense.editclaim.EditExpenseClaimViewState
import ui.EditExpenseScreenCallbacks

class ItemFieldAction(val screen: EditExpenseScreenCallbacks, val row: EditExpenseClaimViewState) : () -> Unit {
    override operator fun invoke() {
        screen.onCurrencyClicked(row.expenseClaim.currency.currencyCode)
    }
}
