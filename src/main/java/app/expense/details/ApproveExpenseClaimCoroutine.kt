/*
 * Runs the approve action for a claim on the details screen: it marks Approve as in progress,
 * calls detailsSource, then sends the outcome on resultChannel, with true only when the call
 * returns normally. Validation failures become errors in the state that is set at the end, and
 * other exceptions are logged.
 */
package app.expense.details

import app.action.ActionResult
import app.action.ActionType
import app.async.AsyncState
import app.expense.ExpenseClaim
import app.expense.ExpenseValidationError
import app.expense.ValidationResult
import com.obvedex.expenses.domain.exceptions.ExpenseActionException
import com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.ClaimAction

internal suspend fun ExpenseClaimDetailsViewModel.approveExpenseClaim(
  state: ExpenseClaimViewState
) {
  // Any other claim type returns before any state change.
  val expenseClaim = state.expenseClaim as? ExpenseClaim.NormalExpenseClaim ?: return

  setState(AsyncState.success(state.copy(actionInProgress = ActionType.Approve)))
  // Only the validation catch replaces this, so otherwise finally restores the state that was
  // passed in.
  var updatedState = state

  try {
    detailsSource.handleAction(ClaimAction.ApproveExpenseClaim(expenseClaim))
    resultChannel.send(ActionResult.Success(ActionType.Approve, true))
  } catch (exception: ExpenseActionException) {
    // The collected errors are applied to the view state
    val validationErrors = state.validationErrors.toMutableMap()
    // Only Error results are added, and an existing entry for a type is kept rather than replaced.
    exception.validationResults.forEach { result ->
      if (
        result is ValidationResult.Error &&
        !validationErrors.containsKey(result.validationErrorType)
      ) {
        validationErrors[result.validationErrorType] =
          ExpenseValidationError(result.validationErrorType, null)
      }
    }
    updatedState = state.copy(validationErrors = validationErrors)

    resultChannel.send(ActionResult.Success(ActionType.Approve, false))
  } catch (exception: Exception) {
    // Failures other than validation are logged but leave the error map untouched.
    ErrorLogger.recordError(exception, section = AppSection.Expenses)
    resultChannel.send(ActionResult.Success(ActionType.Approve, false))
  } finally {
    // Rebuilds from the state passed in, plus any collected validation errors, with actionInProgress cleared.
    setState(AsyncState.success(updatedState.copy(actionInProgress = null)))
  }
}
