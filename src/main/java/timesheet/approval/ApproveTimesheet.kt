/*
 * Approves a timesheet from the details view model, raising actionInProgress around the service
 * call and sending the outcome to the screen as an ActionResult event.
 */
package timesheet.approval

import androidx.lifecycle.viewModelScope
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch

fun TimesheetApprovalDetailsViewModel.approve(timesheetId: String) {
    viewModelScope.launch {
        updateState { copy(actionInProgress = true) }

        // The result event is sent whether approve succeeds or fails; on success, the approval
        // is tracked first.
        approvalService.approve(timesheetId)
            .onFailure { throwable -> ErrorLogger.recordError(throwable, AppSection.Approvals) }
            .onSuccess { analytics.trackTimesheetApproved(timesheetId) }
            .also { result ->
                eventChannel.trySend(ApprovalAction2.ActionResult(ApprovalAction.Approve, result.isSuccess))
            }
        // The failure is logged through the Result callbacks rather than thrown, so this line is
        // reached on both outcomes and the flag is always cleared.
        updateState { copy(actionInProgress = false) }
    }
}
