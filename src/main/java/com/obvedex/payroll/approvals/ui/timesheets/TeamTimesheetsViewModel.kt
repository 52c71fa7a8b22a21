package com.obvedex.payroll.approvals.ui.timesheets

import app.async.AsyncState
import approvals.domain.GetTeamTimesheets
import mvi.StateFlowFactory
import mvi.StateFlowStarter
import mvi.ViewStateFlow
import app.timesheet.TeamTimesheetsViewState

class TeamTimesheetsViewModel(
    private val timesheetsService: GetTeamTimesheets,
) : StateFlowFactory<TeamTimesheetsViewState>() {
    /**
     * Starts with no timesheet data loaded and the boolean flag false.
     */
    override val state: ViewStateFlow<TeamTimesheetsViewState> = createStateFlow(initialState = TeamTimesheetsViewState(AsyncState.none(), false), starter = StateFlowStarter())
}
