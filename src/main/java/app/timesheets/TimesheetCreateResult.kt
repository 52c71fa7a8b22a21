/*
 * Creation outcome events: the new timesheet id, or the failed pay period.
 */
package app.timesheets

import app.domain.model.DateRange

sealed class TimesheetCreateResult {
    data class Success(val timesheetId: String) : TimesheetCreateResult()
    data class Failure(val payPeriod: DateRange) : TimesheetCreateResult()
}
