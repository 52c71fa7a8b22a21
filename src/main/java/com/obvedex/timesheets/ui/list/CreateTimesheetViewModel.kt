/*
 * Holds creation state for a new timesheet, starting from CreateTimesheetViewState(false), and a
 * conflated channel of creation results exposed as a flow.
 */
package com.obvedex.timesheets.ui.list

import timesheets.domain.CreateTimesheet
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import app.timesheets.CreateTimesheetViewState
import app.timesheets.TimesheetCreateResult
import viewmodel.StateConfig
import viewmodel.StateFlowFactory
import viewmodel.StateStore

class CreateTimesheetViewModel(val createTimesheet: CreateTimesheet) :
    StateFlowFactory<CreateTimesheetViewState>() {
    override val state: StateStore<CreateTimesheetViewState> =
        createState(CreateTimesheetViewState(false), StateConfig())

    /**
     * Conflated, so only the most recent unread result is kept.
     */
    val events = Channel<TimesheetCreateResult>(Channel.CONFLATED)
    /**
     * receiveAsFlow hands each result to only one collector.
     */
    val effects: Flow<TimesheetCreateResult> = events.receiveAsFlow()

    /**
     * Returns the same store as state, so both names give one shared state.
     */
    override val viewState: StateStore<CreateTimesheetViewState>
        get() = state
}
