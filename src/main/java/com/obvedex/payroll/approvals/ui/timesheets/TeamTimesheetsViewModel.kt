/*
 * Holds the team timesheets state, which starts with items as none and the second flag false. load
 * sets items to loading, then runs loadTimesheets on viewModelScope with this view model and
 * refresh set to false.
 */
package com.obvedex.payroll.approvals.ui.timesheets

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.timesheet.loadTimesheets
import kotlinx.coroutines.launch
import approvals.domain.GetTeamTimesheets
import mvi.StateFlowFactory
import mvi.StateFlowStarter
import mvi.ViewStateFlow
import app.timesheet.TeamTimesheetsViewState

class TeamTimesheetsViewModel(
    internal val timesheetsService: GetTeamTimesheets,
) : StateFlowFactory<TeamTimesheetsViewState>() {
    override val state: ViewStateFlow<TeamTimesheetsViewState> = createStateFlow(initialState = TeamTimesheetsViewState(AsyncState.none(), false), starter = StateFlowStarter())

    /** Loads the list again from the loading state (the error's retry). */
    fun load() {
        // copy changes only items, so the second flag keeps its current value.
        updateState { copy(items = AsyncState.loading()) }
        // The loading state is set before launching, so the screen leaves the error view even
        // before the coroutine runs.
        viewModelScope.launch { loadTimesheets(this@TeamTimesheetsViewModel, refresh = false) }
    }
}
