/*
 * Loads the leave by id from the view model's repository and publishes either a success state
 * holding the submitter's name, or an error state after logging the failure.
 */
package app.leaves.decline

import app.async.AsyncState
import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

/** Coroutine that initializes the decline-leave view with data from the current leave. */
internal class InitCoroutine(
    private val viewModel: DeclineLeaveViewModel,
    private val leaveId: String
) {
    suspend operator fun invoke() {
        val result = viewModel.leaveRepository(leaveId)

        result.onSuccess { leaveDetails ->
            val state = DeclineLeaveViewState(leaveDetails.submittedBy.givenName + " " + leaveDetails.submittedBy.familyName)
            viewModel.updateState(AsyncState.success(state))
        }
        result.onFailure { error ->
            ErrorLogger.recordErrorWithMessage(
                throwable = error,
                section = AppSection.Approvals,
                message = "Failed to load leave details for id: $leaveId"
            )
            viewModel.updateState(AsyncState.error(error))
        }
    }
}
