/*
 * Stores an async approvers result in the view state, using the selection captured when the
 * reducer was built rather than the one in oldState.
 */
package app.leave.approvers

import app.async.AsyncState
import app.leave.model.LeaveApprover
import errorreporting.AppSection
import errorreporting.ErrorLogger

class ApproversResultReducer(
    val selectedApprovers: List<LeaveApprover>
) : (LeaveApproversViewState, AsyncState<List<LeaveApprover>>) -> LeaveApproversViewState {

    override fun invoke(
        oldState: LeaveApproversViewState,
        result: AsyncState<List<LeaveApprover>>
    ): LeaveApproversViewState {
        // The error is reported to the leave section but still stored as approversState, so the
        // state keeps the Error.
        if (result is AsyncState.Error) {
            ErrorLogger.recordError(result.exception, section = AppSection.Leave)
        }
        return LeaveApproversViewState(
            approversState = result,
            selectedApprovers = selectedApprovers
        )
    }
}
