/*
 * Ignores whatever the current async state is and replaces it with a success holding a
 * default-constructed form state.
 */
package app.leaverequest

import app.async.AsyncState
import com.obvedex.leaves.ui.request.LeaveRequestViewState

object ResetStateLambda :(AsyncState<*>)->AsyncState<LeaveRequestViewState> {
    override fun invoke(current: AsyncState<*>): AsyncState<LeaveRequestViewState> =
        AsyncState.success(LeaveRequestViewState())
}
