/*
 * Forwards each edit result from the expense detail screen to the activity's shared
 * handleActionResult companion function, which decides how to react.
 */
package com.obvedex.expenses.presentation.ui.details.expense

import ui.EditClaimDetailsResult

class ExpenseUpdateResultHandler(
    private val activity: ExpenseDetailActivity
) : (EditClaimDetailsResult) -> Unit {
    override fun invoke(p1: EditClaimDetailsResult) {
        ExpenseDetailActivity.handleActionResult(activity = activity, result = p1)
    }
}
