/*
 * Deletes an expense claim through the view model. It first marks a delete as in progress in the
 * state, then asks the details source to delete the claim. It reports the outcome on the result
 * channel and finally clears the in-progress marker.
 */
package app.expense.details

import app.action.ActionResult
import app.action.ActionType
import app.async.AsyncState
import errorreporting.AppSection
import errorreporting.ErrorLogger
import com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel
import expenses.domain.ClaimAction

internal suspend fun ExpenseClaimDetailsViewModel.deleteClaim(state: ExpenseClaimViewState) {
    updateState(
        AsyncState.success(
            state.copy(
                actionInProgress = ActionType.Delete
            )
        )
    )

    try {
        detailsSource.handleAction(ClaimAction.DeleteExpenseClaim(state.expenseClaim))
        resultChannel.trySend(ActionResult.Success(ActionType.Delete, true))
    } catch (e: Exception) {
        ErrorLogger.recordError(e, AppSection.Expenses)
        // Failures are logged and still sent as ActionResult.Success, with false telling the
        // receiver that the delete did not happen.
        resultChannel.trySend(ActionResult.Success(ActionType.Delete, false))
    } finally {
        // Runs on both paths and rebuilds from the state passed in, so any state change made
        // during the delete is replaced.
        updateState(AsyncState.success(state.copy(actionInProgress = null)))
    }
}
