/*
 * Turns a day into a two-flag callback that requests adding an interval on that day's date,
 * passing break and note flags through.
 */
package app.timesheet2

import app.domain.model.TimesheetDay
import app.timesheet3.AddInterval
import app.timesheet3.TimeblockNavigation

internal fun TimesheetSelectionCallback(
    timesheet: TimesheetDay,
    onSelected: (TimeblockNavigation) -> Unit
): (Boolean, Boolean) -> Unit = { breakEnabled, noteEnabled ->
    onSelected(AddInterval(timesheet.date, breakEnabled, noteEnabled))
}
