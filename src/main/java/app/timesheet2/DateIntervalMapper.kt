/*
 * Builds a per-day callback that, given an interval, requests navigation to edit it using the
 * day's date and the interval's id.
 */
package app.timesheet2

import app.domain.model.Interval
import app.domain.model.TimesheetDay
import app.timesheet3.EditInterval
import app.timesheet3.TimeblockNavigation

internal fun DateIntervalMapper(
    timesheet: TimesheetDay,
    onResult: (TimeblockNavigation) -> Unit
): (Interval) -> Unit = { interval ->
    onResult(EditInterval(
        date = timesheet.date,
        intervalId = interval.id)
    )
}
