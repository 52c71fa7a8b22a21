package app.timesheet

import app.async.AsyncState

/**
 * One snapshot replaces both fields together after each load.
 */
data class TeamTimesheetsViewState(
    val items: AsyncState<List<TimesheetDetails>>,
    val refreshing: Boolean,
)
