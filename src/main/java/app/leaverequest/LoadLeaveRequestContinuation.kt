package app.leaverequest

import app.async.AsyncState
import com.obvedex.leaves.ui.request.LeaveRequestViewModel
import com.obvedex.leaves.ui.request.LeaveRequestViewState
import errorreporting.AppSection
import errorreporting.record
import yr.w_2

/**
 * Loads a saved request into the form; success and failure both replace the state.
 */
private suspend fun loadLeaveRequest(
    viewModel: LeaveRequestViewModel,
    leaveRequestId: String,
) = viewModel.entitlementsSource(leaveRequestId = leaveRequestId)
.onSuccess { leaveRequest ->
    val allDay = leaveRequest.startDate.isEqual(leaveRequest.endDate)
    // A single-day request takes its duration from its leave period.
    val defaultHourlyRate =
        if (allDay) w_2.M(leaveRequest.leavePeriods)?.hourlyRate else null
    val selfApprover = w_2.K(leaveRequest.approvers).selfApprover
    val newLeaveForm = LeaveRequestViewState(
        id = leaveRequestId,
        description = leaveRequest.description,
        startDate = leaveRequest.startDate,
        endDate = leaveRequest.endDate,
        allDay = allDay,
        defaultHourlyRate = defaultHourlyRate,
        approvers = leaveRequest.approvers,
        selfApprover = selfApprover,
        entitlementType = leaveRequest.entitlementType,
        leavePeriods = leaveRequest.leavePeriods,
    )
    // Validation runs on the loaded form so field errors are present from the first render.
    viewModel.setState(
        AsyncState.success(
            value = newLeaveForm.copy(
                errorList = viewModel.validator.validateFields(newLeaveForm.toRequest()),
            ),
        ),
    )
}.onFailure { throwable ->
    throwable.record(AppSection.Leave)
    // Recorded first, then the error replaces whatever the screen showed.
    viewModel.setState(AsyncState.error(throwable))
}
