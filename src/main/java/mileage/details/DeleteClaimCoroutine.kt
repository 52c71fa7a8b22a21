package mileage.details

import app.action.ActionResult
import app.action.ActionType
import app.async.AsyncState
import com.obvedex.expenses.presentation.ui.details.mileage.MileageClaimDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.ClaimAction

/**
 * Performs the asynchronous deletion of a mileage claim.
 *
 * Flow:
 * - Immediately pushes an [AsyncState] with [ActionType.Delete] set as the running action.
 * - Calls [settingsUseCase.handleAction] with [ClaimAction.DeleteMileageClaim].
 * - On success: sends [ActionResult.Success] with `true`.
 * - On any [Exception]: logs to [ErrorLogger] and sends [ActionResult.Success] with `false`.
 * - Always: clears the running action from the state on completion.
 *
 * @param claimState The current [ViewMileageClaimViewState] used as the base for the copies pushed
 *   as [AsyncState].
 */
internal suspend fun MileageClaimDetailsViewModel.deleteClaimCoroutine(
    claimState: ViewMileageClaimViewState,
) {
    // Marks Delete as the running action before the call, so the state shows it is in progress.
    setState(AsyncState.success(claimState.copy(actionInProgress = ActionType.Delete)))
    try {
        settingsUseCase.handleAction(ClaimAction.DeleteMileageClaim(claimState.mileageClaim))
        // The screen closes only when the deletion succeeds.
        events.send(ActionResult.Success(type = ActionType.Delete, success = true))
    } catch (ex: Exception) {
        ErrorLogger.recordError(ex, AppSection.Expenses)

        // A failure is sent as ActionResult.Success, and success false keeps the screen
        // open.
        events.send(
            ActionResult.Success(
                type = ActionType.Delete,
                success = false,
            )
        )
    } finally {
        // Runs on every path and rebuilds the state from the claimState passed in.
        setState(AsyncState.success(claimState.copy(actionInProgress = null)))
    }
}
