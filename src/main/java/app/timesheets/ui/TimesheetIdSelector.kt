/*
 * Maps a timesheet to its id; the list passes this to addSectionedItems.
 */
package app.timesheets.ui

import app.domain.model.Timesheet

object TimesheetIdSelector : (Timesheet) -> String {
    override fun invoke(timesheet: Timesheet): String {
        return timesheet.id
    }
}
