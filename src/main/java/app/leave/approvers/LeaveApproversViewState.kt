/*
 * Defaults to AsyncState.none() for the approvers load and an empty selection.
 */
package app.leave.approvers

import app.async.AsyncState
import app.leave.model.LeaveApprover

data class LeaveApproversViewState(
    val approversState: AsyncState<List<LeaveApprover>> = AsyncState.none(),
    val selectedApprovers: List<LeaveApprover> = emptyList()
)
