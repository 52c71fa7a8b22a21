/*
 * Sends a new interval for one timesheet date to the remote source and returns the summary
 * produced by caching the server's response. The class is itself a suspend function type, so
 * callers fix every input at construction and start the request by invoking it. The remote call
 * must succeed before anything is cached.
 */
package app.data

import app.domain.model.IntervalForCreation
import app.domain.model.TimesheetSummary
import app.format.DateUtils2
import com.obvedex.payroll.infrastructure.data.entity.timesheets.IntervalForCreationEntity
import java.util.Date

class CreateIntervalAction(
    private val interval: IntervalForCreation,
    private val repository: TimesheetsRepository,
    private val organisationId: String,
    private val timesheetId: String,
    private val date: Date
) : suspend () -> TimesheetSummary {
    override suspend operator fun invoke(): TimesheetSummary {
        // The formatted date is force-unwrapped, so a null result from formatIsoDateTime throws
        // before any request is made.
        val timesheetDetails = repository.remoteSource.createInterval(
            organisationId,
            timesheetId,
            DateUtils2.formatIsoDateTime(date)!!,
            IntervalForCreationEntity(
                interval.startTime,
                interval.endTime,
                interval.type,
                interval.totalMilliseconds
            )
        )
        return repository.cacheTimesheetDetails(timesheetDetails)
    }
}
