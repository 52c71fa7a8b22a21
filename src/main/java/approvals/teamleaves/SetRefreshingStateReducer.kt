package approvals.teamleaves

/**
 * Sets the refreshing state, maintains the current items state.
 */
object SetRefreshingStateReducer : (TeamLeaveRequestsViewState) -> TeamLeaveRequestsViewState {
    /**
     * The items are kept so the list stays visible under the indicator during the reload.
     */
    override fun invoke(state: TeamLeaveRequestsViewState) =
        TeamLeaveRequestsViewState(state.items, true)
}
