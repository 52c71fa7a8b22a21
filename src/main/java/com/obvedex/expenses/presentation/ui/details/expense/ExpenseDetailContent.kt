package com.obvedex.expenses.presentation.ui.details.expense

import androidx.compose.runtime.Composable
import app.expense.details.ClaimType
import app.expense.details.ExpenseClaimDetailsScreen
import mileage.details.MileageDetailsRoute

@Composable
fun ExpenseDetailContent(activity: ExpenseDetailActivity) {
    // Claim type picks the screen. Both get the same claim id and documents view model, and each
    // gets its own handlers, all of which finish this activity.
    when(activity.claimType) {
        ClaimType.EXPENSE -> {
            ExpenseClaimDetailsScreen(
                id = activity.claimId,
                viewModel = activity.expenseViewModel,
                documentsViewModel = activity.documentViewModel,
                onActionSucceed = ExpenseActionSucceedHandler(activity),
                onUpdateResult = ExpenseUpdateResultHandler(activity),
                onResultMessage = ExpenseResultMessageHandler(activity),
                onClaimDeclined = ExpenseClaimDeclinedHandler(activity)
            )
        }
        ClaimType.MILEAGE -> {
            MileageDetailsRoute(
                claimId = activity.claimId,
                viewModel = activity.mileageViewModel,
                documentsViewModel = activity.documentViewModel,
                onActionSucceed = MileageActionSucceedHandler(activity),
                onUpdateResult = MileageUpdateResultHandler(activity),
                onResult = MileageResultMessageHandler(activity),
                onClaimDeclined = MileageClaimDeclinedHandler(activity)
            )
        }
    }
}
