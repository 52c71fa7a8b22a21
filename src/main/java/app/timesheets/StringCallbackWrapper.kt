package app.timesheets

import app.domain.model.Timesheet

/**
 * Adapts a callback taking a timesheet id to one taking the timesheet itself.
 */
internal class StringCallbackWrapper(
    private val callback: (String) -> Unit
) : (Timesheet) -> Unit {
    override fun invoke(timesheet: Timesheet) {
        // Only the id is forwarded; other timesheet fields never reach the callback.
        callback(timesheet.id)
    }
}
