/*
 * Function object that maps an AsyncState of the leave request view state through a
 * DescriptionUpdate built from the view model and the description captured at construction.
 */
package app.leaverequest

import app.async.AsyncState
import app.async.map
import com.obvedex.leaves.ui.request.DescriptionUpdate
import com.obvedex.leaves.ui.request.LeaveRequestViewModel
import com.obvedex.leaves.ui.request.LeaveRequestViewState

class SetDescriptionState(
    private val viewModel: LeaveRequestViewModel,
    private val description: String
) : (AsyncState<LeaveRequestViewState>) -> AsyncState<LeaveRequestViewState> {

    override fun invoke(state: AsyncState<LeaveRequestViewState>): AsyncState<LeaveRequestViewState> {

        // A new DescriptionUpdate is built on every call.
        return state.map(
            DescriptionUpdate(
                viewModel = viewModel,
                description = description
            )
        )
    }
}
