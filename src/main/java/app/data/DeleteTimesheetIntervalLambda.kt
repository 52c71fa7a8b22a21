package app.data

import app.format.formatIsoDateTime
import java.util.Date

private class DeleteTimesheetIntervalLambda(
    private val repository: TimesheetsRepository,
    private val organisationId: String,
    private val employeeId: String,
    private val timesheetId: String,
    private val date: Date,
) : suspend () -> TimesheetWithEntries? {

    override suspend fun invoke(): TimesheetWithEntries? {
        // If formatIsoDateTime returns null, this throws NullPointerException. The result is
        // whatever cacheTimesheetDetails returns.
        return repository.remoteSource.deleteInterval(
            organisationId = organisationId,
            employeeId = employeeId,
            date = formatIsoDateTime(date)!!,
            timesheetId = timesheetId,
        ).let { timesheet ->
            repository.cacheTimesheetDetails(timesheet)
        }
    }
}
