package app.leaverequest

import app.async.AsyncState
import com.obvedex.leaves.ui.request.LeaveRequestViewState

/**
 * Ignores the current state, even an error, and always returns success.
 */
class CopyStateLambda(
    val original: LeaveRequestViewState
) :(AsyncState<*>)->AsyncState<LeaveRequestViewState> {
    // Drops the loaded leave periods and keeps the rest of the form.
    override fun invoke(current: AsyncState<*>): AsyncState<LeaveRequestViewState> =
        AsyncState.success(original.copy(leavePeriods = null))
}
