/*
 * Callback that, when invoked, passes the submitter id of the claim in the given view state to the
 * screen's onSubmitterClicked.
 */
package app.expenses.items

import app.expense.editclaim.EditExpenseClaimViewState
import ui.EditExpenseScreenCallbacks

class ItemSelectAction(val screen: EditExpenseScreenCallbacks, val row: EditExpenseClaimViewState) : () -> Unit {
    override operator fun invoke() {
        screen.onSubmitterClicked(row.expenseClaim.submitter.id)
    }
}
