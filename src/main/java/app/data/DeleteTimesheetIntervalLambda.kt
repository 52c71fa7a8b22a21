/*
 * Deletes one interval from a timesheet through the repository's remote source, saves the returned
 * timesheet with cacheTimesheetDetails, and returns that call's TimesheetSummary, all packaged as
 * a suspend function object.
 */
package app.data

import app.domain.model.TimesheetSummary
import app.format.DateUtils2.formatIsoDateTime
import java.util.Date

internal class DeleteTimesheetIntervalLambda(
    private val repository: TimesheetsRepository,
    private val organisationId: String,
    private val intervalId: String,
    private val timesheetId: String,
    private val date: Date,
) : suspend () -> TimesheetSummary {

    override suspend fun invoke(): TimesheetSummary {
        // The !! throws NullPointerException before any network call if formatIsoDateTime returns
        // null for the date.
        return repository.remoteSource.deleteInterval(
            orgId = organisationId,
            intervalId = intervalId,
            date = formatIsoDateTime(date)!!,
            timesheetId = timesheetId,
        ).let { timesheet ->
            repository.cacheTimesheetDetails(timesheet)
        }
    }
}
