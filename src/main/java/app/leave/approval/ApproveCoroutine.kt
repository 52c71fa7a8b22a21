/*
 * Runs one approve attempt for a leave request. It first marks Approve as in progress, then
 * launches the call in the view model's scope. The outcome is sent to the screen as a
 * LeaveApprovalResult event on the action channel. Finally the in-progress mark is cleared,
 * whether the call succeeded or failed.
 */
package app.leave.approval

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch

internal fun approveCoroutine(
    viewState: LeaveDetailsViewState,
    viewModel: LeaveDetailsViewModel,
) {
    // disable approve while processing
    if (viewState.actionInProgress != null) {
        // A second tap is ignored while any action, approve or decline, is still running.
        return
    }

    // show approve in progress
    viewModel.setState(AsyncState.success(viewState.copy(actionInProgress = ApprovalAction.Approve)))

    // make approve attempt
    viewModel.viewModelScope.launch {
        // Edited periods are sent only when they differ from the loaded ones, so an unedited
        // request passes null.
        val onlyPeriodsIfUpdated =
            if (viewState.leaveDetails.leavePeriods != viewState.updatedLeavePeriods)
                viewState.updatedLeavePeriods
            else null

        val result =
            viewModel.approvalActions(viewState.leaveDetails.id, onlyPeriodsIfUpdated)
        if (result.isSuccess) {
            viewModel.actionChannel.trySend(LeaveDetailsEvent.LeaveApprovalResult(success = true))
        }
        // A failure is logged under the Approvals section and then reported to the screen as
        // success = false.
        result.exceptionOrNull()?.let {
            ErrorLogger.recordError(it, AppSection.Approvals)
            viewModel.actionChannel.trySend(LeaveDetailsEvent.LeaveApprovalResult(success = false))
        }

        // reset state to indicate that approve attempt has finished
        viewModel.setState(AsyncState.success(viewState.copy(actionInProgress = null)))
    }
}
