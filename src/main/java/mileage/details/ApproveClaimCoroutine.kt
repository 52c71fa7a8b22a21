package mileage.details

import app.action.ActionResult
import app.action.ActionType
import app.async.AsyncState
import app.expense.ExpenseValidationError
import app.expense.ValidationResult
import com.obvedex.expenses.domain.exceptions.ExpenseActionException
import com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.ClaimAction

/**
 * Performs the asynchronous approval operation for a mileage claim.
 *
 * Flow:
 * - Immediately pushes an [AsyncState] with [ActionType.Approve] set as the running action.
 * - Calls [settingsUseCase.handleAction] with [ClaimAction.ApproveMileageClaim].
 * - On success: sends [ActionResult.Success] with `true`.
 * - On [ExpenseActionException]: copies the state's validation errors into a local list and adds
 *   each [ValidationResult.Error] type not yet in it, then sends [ActionResult.Success] with `false`.
 * - On any other [Exception]: logs to [ErrorLogger] and sends `false`.
 * - Always: clears the running action from the state on completion.
 *
 * @param claimState The current [ViewMileageClaimViewState] used as the base for the copies pushed
 *   as [AsyncState].
 */
internal suspend fun MileageClaimDetailsViewModel.approveClaimCoroutine(
    claimState: ViewMileageClaimViewState,
) {
    // Marks Approve as the running action before the call, so the state shows it is in progress.
    setState(AsyncState.success(claimState.copy(actionInProgress = ActionType.Approve)))
    var finalState = claimState
    try {
        settingsUseCase.handleAction(ClaimAction.ApproveMileageClaim(claimState.mileageClaim))
        // The screen closes only when the approval succeeds.
        events.send(ActionResult.Success(type = ActionType.Approve, success = true))
    } catch (ex: ExpenseActionException) {
        val errors = claimState.validationErrors.toMutableList()
        ex.validationResults.forEach { result ->
            if (result is ValidationResult.Error) {
                if (errors.indexOfFirst { it.errorType == result.validationErrorType } < 0)
                    errors.add(
                        ExpenseValidationError(errorType = result.validationErrorType, lineItemId = null)
                    )
            }
        }

        finalState = claimState.copy(validationErrors = errors)

        // A failure is still sent as ActionResult.Success, and success false keeps the
        // screen open.
        events.send(
            ActionResult.Success(
                type = ActionType.Approve,
                success = false,
            )
        )
    } catch (ex: Exception) {
        ErrorLogger.recordError(ex, AppSection.Expenses)

        events.send(
            ActionResult.Success(
                type = ActionType.Approve,
                success = false,
            )
        )
    } finally {
        // Runs on every path. It rebuilds the state from the claimState passed in, plus any new
        // validation errors, not from any state set in the meantime.
        setState(AsyncState.success(finalState.copy(actionInProgress = null)))
    }
}
