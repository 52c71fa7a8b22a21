/*
 * Chooses the detail screen by the activity's claim type and wires its outcomes back to that
 * activity. Both the expense and mileage branches receive the same claimId and shared
 * documentViewModel, plus their own view model. Each branch also gets four callback objects that
 * decide when the activity finishes and with which message. A new set of handler objects is built
 * each time this composable runs.
 */
package com.obvedex.expenses.presentation.ui.details.expense

import androidx.compose.runtime.Composable
import app.expense.details.ClaimType
import app.expense.details.ExpenseClaimDetailsScreen
import mileage.details.MileageDetailsRoute

@Composable
fun ExpenseDetailContent(activity: ExpenseDetailActivity) {
    // The claim type alone selects the screen; the two branches differ only in view model and
    // handler classes.
    when(activity.claimType) {
        ClaimType.EXPENSE -> {
            ExpenseClaimDetailsScreen(
                claimId = activity.claimId,
                expenseViewModel = activity.expenseViewModel,
                documentViewModel = activity.documentViewModel,
                onActionSucceed = ExpenseActionSucceedHandler(activity),
                onEdited = ExpenseUpdateResultHandler(activity),
                onDuplicated = ExpenseResultMessageHandler(activity),
                onDeclined = ExpenseClaimDeclinedHandler(activity)
            )
        }
        // Mirrors the expense branch, but uses mileage handler types that behave identically.
        ClaimType.MILEAGE -> {
            MileageDetailsRoute(
                claimId = activity.claimId,
                mileageViewModel = activity.mileageViewModel,
                documentViewModel = activity.documentViewModel,
                onActionSucceed = MileageActionSucceedHandler(activity),
                onEdited = MileageUpdateResultHandler(activity),
                onDuplicated = MileageResultMessageHandler(activity),
                onDeclined = MileageClaimDeclinedHandler(activity)
            )
        }
    }
}
