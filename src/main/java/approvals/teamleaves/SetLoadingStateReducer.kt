package approvals.teamleaves

import app.async.AsyncState

/**
 * Sets the loading state and maintains the refreshing state.
 */
object SetLoadingStateReducer : (TeamLeaveRequestsViewState) -> TeamLeaveRequestsViewState {
    /**
     * This drops the current items, so the shimmer replaces the list. Refreshing is left
     * unchanged.
     */
    override fun invoke(state: TeamLeaveRequestsViewState) =
        TeamLeaveRequestsViewState(AsyncState.loading(), state.refreshing)
}
