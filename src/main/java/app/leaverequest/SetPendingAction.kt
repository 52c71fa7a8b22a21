/*
 * Function object that marks a LeaveAction as in progress in the leave request view state; unlike
 * the other Set*State classes it needs no view model and calls copy directly.
 */
package app.leaverequest

import app.async.AsyncState
import app.async.map
import com.obvedex.leaves.ui.request.LeaveRequestViewState

class SetPendingAction(
    private val leaveAction : LeaveAction
) : (AsyncState<LeaveRequestViewState>) -> AsyncState<LeaveRequestViewState>
{
    /**
     * Only actionInProgress changes; copy carries every other field over unchanged.
     */
    override fun invoke(state: AsyncState<LeaveRequestViewState>): AsyncState<LeaveRequestViewState>
    {
        return state.map {
            it.copy(actionInProgress = leaveAction)
        }
    }
}
