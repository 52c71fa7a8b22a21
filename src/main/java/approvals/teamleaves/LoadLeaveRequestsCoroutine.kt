/*
 * Loads the team's leave requests through the view model's service and writes either the list or
 * the error into the view state. Both branches clear the refreshing flag, so the pull indicator
 * stops whichever way the call ends.
 */
package approvals.teamleaves

import app.async.AsyncState
import com.obvedex.payroll.approvals.ui.leaves.list.TeamLeaveRequestsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal suspend fun LoadLeaveRequestsCoroutine(model: TeamLeaveRequestsViewModel, refreshing: Boolean) =
    model.requestsService(refreshing)
        .onSuccess {
            // Stores the new items and ends refreshing
            model.setState(model.currentState.copy(items = AsyncState.success(it), refreshing = false))
        }
        .onFailure {
            ErrorLogger.recordError(it, AppSection.Approvals)
            // Stores the error and ends refreshing
            model.setState(model.currentState.copy(items = AsyncState.error(it), refreshing = false))
        }
