package timesheets.domain

import app.domain.model.TimesheetSummary
import intervals.validity.IntervalValidity

/** The timesheet's validity: interval days are valid while none has validation issues; time blocks have no interval rules. */
class TimesheetDetailsMapper {
    operator fun invoke(timesheet: TimesheetSummary): IntervalValidity = when (timesheet) {
        is TimesheetSummary.WithIntervals -> IntervalValidity.WithIntervals(timesheet.entries.all { it.validationIssues.isNullOrEmpty() })
        is TimesheetSummary.WithDuration -> IntervalValidity.WithoutIntervals
    }
}
