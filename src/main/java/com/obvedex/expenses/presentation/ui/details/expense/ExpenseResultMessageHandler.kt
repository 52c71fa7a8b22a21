/*
 * Callback that closes the detail activity with the result's message, but only when the
 * ClaimDetailsResult reports success.
 */
package com.obvedex.expenses.presentation.ui.details.expense

import ui.ClaimDetailsResult

class ExpenseResultMessageHandler(
    private val activity: ExpenseDetailActivity
) : (ClaimDetailsResult) -> Unit {

    override fun invoke(it: ClaimDetailsResult) {
        // A failed result is ignored, so the screen stays open; a null message becomes empty text.
        if (it.success) {
            activity.finishWithMessage(it.message.orEmpty())
        }
    }
}
