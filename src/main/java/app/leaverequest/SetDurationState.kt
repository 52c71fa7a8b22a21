/*
 * Function object that maps an AsyncState of the leave request view state through
 * LeaveHoursUpdate, using the view model and the duration captured at construction.
 */
package app.leaverequest

import app.async.AsyncState
import app.async.map
import com.obvedex.leaves.ui.request.LeaveHoursUpdate
import com.obvedex.leaves.ui.request.LeaveRequestViewModel
import com.obvedex.leaves.ui.request.LeaveRequestViewState
import java.time.Duration

class SetDurationState(
    private val viewModel: LeaveRequestViewModel,
    private val duration: Duration,
) : (AsyncState<LeaveRequestViewState>) -> AsyncState<LeaveRequestViewState>
{
    override fun invoke(state: AsyncState<LeaveRequestViewState>): AsyncState<LeaveRequestViewState>
    {
        // The Duration is handed to LeaveHoursUpdate as is, with no conversion here.
        return state.map(
            LeaveHoursUpdate(
                viewModel = viewModel,
                duration = duration
            )
        )
    }
}
