package approvals.teamleaves

import app.async.AsyncState
import app.leave.model.TeamLeave

/**
 * View state for the screen.
 */
data class TeamLeaveRequestsViewState(
    val items: AsyncState<List<TeamLeave>>,
    val refreshing: Boolean,
)
