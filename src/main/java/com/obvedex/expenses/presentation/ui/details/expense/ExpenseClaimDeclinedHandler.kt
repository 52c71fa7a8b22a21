/*
 * Callback that closes the detail activity with the localized decline success message after an
 * expense claim is declined.
 */
package com.obvedex.expenses.presentation.ui.details.expense

import com.obvedex.payday.R

class ExpenseClaimDeclinedHandler(
    private val activity: ExpenseDetailActivity
) : () -> Unit {

    override fun invoke() {
        activity.finishWithMessage(activity.getString(R.string.exp_decline_claim_success_message))
    }

}
