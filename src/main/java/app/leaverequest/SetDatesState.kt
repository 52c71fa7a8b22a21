/*
 * Function object that maps an AsyncState of the leave request view state through LeaveDateUpdate,
 * using the view model and the start and end dates captured at construction; it fits wherever a
 * state-to-state function is expected.
 */
package app.leaverequest

import app.async.AsyncState
import app.async.map
import com.obvedex.leaves.ui.request.LeaveDateUpdate
import com.obvedex.leaves.ui.request.LeaveRequestViewModel
import com.obvedex.leaves.ui.request.LeaveRequestViewState
import java.time.LocalDate

class SetDatesState(
    private val startDate: LocalDate,
    private val endDate : LocalDate,
    private val viewModel : LeaveRequestViewModel

) : (AsyncState<LeaveRequestViewState>) -> AsyncState<LeaveRequestViewState>
{
    override fun invoke(state: AsyncState<LeaveRequestViewState>): AsyncState<LeaveRequestViewState>
    {
        return state.map(
            LeaveDateUpdate(
                viewModel = viewModel,
                startDate = startDate,
                endDate = endDate
            )
        )
    }
}
