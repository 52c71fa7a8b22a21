package com.obvedex.expenses.presentation.ui.details.expense

import androidx.compose.runtime.Composable
import app.expense.details.ClaimType
import app.expense.details.ExpenseClaimDetailsScreen

@Composable
fun ExpenseDetailContent(activity: ExpenseDetailActivity) {
    // Claim type picks the screen. Both get the same claim id and documents view model, and each
    // gets its own handlers, all of which finish this activity.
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
        // The mileage details wait in ExpenseDetailContentLeftOut.kt (see README).
        ClaimType.MILEAGE -> Unit
    }
}
