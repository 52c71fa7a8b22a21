/*
 * Function object that maps an AsyncState of the leave request view state through an
 * ApproversUpdate built from the captured approver list and view model; an empty list is passed on
 * unchanged.
 */
package app.leaverequest

import app.async.AsyncState
import app.async.map
import app.leave.model.LeaveApprover
import com.obvedex.leaves.ui.request.ApproversUpdate
import com.obvedex.leaves.ui.request.LeaveRequestViewModel
import com.obvedex.leaves.ui.request.LeaveRequestViewState

class UpdateApproversState(
    private val approvers: List<LeaveApprover>,
    private val viewModel: LeaveRequestViewModel,
) : (AsyncState<LeaveRequestViewState>) -> AsyncState<LeaveRequestViewState>
{
    override fun invoke(state: AsyncState<LeaveRequestViewState>): AsyncState<LeaveRequestViewState>
    {
        return state.map(ApproversUpdate(approvers = approvers, viewModel = viewModel))
    }
}
