/*
 * Callback that closes the detail activity with a localized success message once an approve or
 * delete action on a mileage claim succeeds.
 */
package com.obvedex.expenses.presentation.ui.details.expense

import app.action.ActionType
import com.obvedex.payday.R

class MileageActionSucceedHandler(
    private val activity: ExpenseDetailActivity
) : (ActionType) -> Unit {
    override fun invoke(p1: ActionType) {
        // Any other action type is ignored, so the activity stays open and keeps showing the
        // claim.
        when(p1) {
            ActionType.Approve -> activity.finishWithMessage(activity.getString(R.string.exp_approve_claim_success_message))
            ActionType.Delete -> activity.finishWithMessage(activity.getString(R.string.exp_delete_claim_success_message))
            else -> {}
        }
    }
}
