/*
 * Maps a timesheet to its start date's month label, used to group sections.
 */
package app.timesheets.ui

import app.dates.monthLabel
import app.domain.model.Timesheet

object TimesheetLabelSelector : (Timesheet) -> String {
    override fun invoke(it: Timesheet): String {
        return it.startDate.monthLabel()
    }
}
