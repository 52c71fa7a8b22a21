package com.obvedex.expenses.presentation.ui.details.expense

import com.obvedex.expenses.presentation.ui.details.ClaimDetailsActionType
import com.obvedex.payday.R

class MileageActionSucceedHandler(
    private val activity: ExpenseDetailActivity
) : (ClaimDetailsActionType) -> Unit {
    override fun invoke(p1: ClaimDetailsActionType) {
        // Only Approve and Delete close the screen with a success message; other action types
        // leave it open.
        when(p1) {
            ClaimDetailsActionType.Approve -> activity.finishWithMessage(activity.getString(R.string.exp_approve_claim_success_message))
            ClaimDetailsActionType.Delete -> activity.finishWithMessage(activity.getString(R.string.exp_delete_claim_success_message))
            else -> {}
        }
    }
}
