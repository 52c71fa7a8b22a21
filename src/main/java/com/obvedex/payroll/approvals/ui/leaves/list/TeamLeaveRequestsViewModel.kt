/*
 * Holds the team leave requests state, which starts with no data and the second flag false. The
 * requests service is exposed internally, and no loading is defined here.
 */
package com.obvedex.payroll.approvals.ui.leaves.list

import app.async.AsyncState
import approvals.domain.GetTeamLeaveRequests
import mvi.StateFlowFactory
import mvi.StateFlowStarter
import mvi.ViewStateFlow
import approvals.teamleaves.TeamLeaveRequestsViewState

class TeamLeaveRequestsViewModel(
    internal val requestsService: GetTeamLeaveRequests,
) : StateFlowFactory<TeamLeaveRequestsViewState>() {
    override val state: ViewStateFlow<TeamLeaveRequestsViewState> = createStateFlow(initialState = TeamLeaveRequestsViewState(AsyncState.none(), false), starter = StateFlowStarter())
}
