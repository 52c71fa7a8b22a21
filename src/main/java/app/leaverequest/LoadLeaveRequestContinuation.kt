/*
 * Loads an existing leave request by id and turns it into form state in the view model, or sets an
 * error state when loading fails. On success the form is filled from the request and then
 * validated, so its error list matches the loaded values.
 */
package app.leaverequest

import app.async.AsyncState
import com.obvedex.leaves.ui.request.LeaveRequestViewModel
import com.obvedex.leaves.ui.request.LeaveRequestViewState
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal suspend fun loadLeaveRequest(
    viewModel: LeaveRequestViewModel,
    leaveRequestId: String,
) = viewModel.entitlementsSource(leaveRequestId)
.onSuccess { leaveRequest ->
    val allDay = leaveRequest.startDate.isEqual(leaveRequest.endDate)
    // A single-day request takes its duration from its leave period.
    val defaultHourlyRate =
        if (allDay) leaveRequest.leavePeriods.firstOrNull()?.leaveDuration else null
    // Only the first approver decides self-approval, and an empty approver list gives false. For
    // example, a one-day request whose first approver is a self approver hides the duration field.
    val selfApprover = leaveRequest.approvers.firstOrNull()?.selfApprover == true
    val newLeaveForm = LeaveRequestViewState(
        leaveId = leaveRequestId,
        description = leaveRequest.description,
        startDate = leaveRequest.startDate,
        endDate = leaveRequest.endDate,
        shouldDisplayLeaveDuration = allDay && !selfApprover,
        leaveDuration = defaultHourlyRate,
        approvers = leaveRequest.approvers,
        selfApproving = selfApprover,
        leaveType = leaveRequest.entitlementType,
        leavePeriods = leaveRequest.leavePeriods,
    )
    viewModel.setState(
        AsyncState.success(
            value = newLeaveForm.copy(
                errorList = viewModel.validator.validateFields(newLeaveForm.toRequest()),
            ),
        ),
    )
}.onFailure { throwable ->
    ErrorLogger.recordError(throwable, AppSection.Leave)
    viewModel.setState(AsyncState.error(throwable))
}
