/*
 * Function object that maps an AsyncState of the leave request view state through LeaveTypeUpdate,
 * using the view model and the leave type captured at construction.
 */
package app.leaverequest

import app.async.AsyncState
import app.async.map
import app.leave.model.LeaveEntitlementType
import com.obvedex.leaves.ui.request.LeaveRequestViewModel
import com.obvedex.leaves.ui.request.LeaveRequestViewState
import com.obvedex.leaves.ui.request.LeaveTypeUpdate

class SetLeaveTypeState(
    private val viewModel: LeaveRequestViewModel,
    private val leaveType: LeaveEntitlementType
) : (AsyncState<LeaveRequestViewState>) -> AsyncState<LeaveRequestViewState>
{
    override fun invoke(state: AsyncState<LeaveRequestViewState>): AsyncState<LeaveRequestViewState>
    {
        // Each call builds a fresh LeaveTypeUpdate from the same captured values.
        return state.map(
            LeaveTypeUpdate(
                viewModel = viewModel,
                leaveType = leaveType
            )
        )
    }
}
