package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.Interval
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger
import app.timesheet.tracking.TimesheetEventLoggerImpl
import app.timesheet.tracking.TimesheetType
import app.util.TimeConverter
import java.util.Date

class EditInterval internal constructor(
    private val timesheetRepository: OrganisationLoader,
    private val timesheetStore: TimesheetsRepository,
    tracer: TimesheetEventLoggerImpl
) {

    private val tracer: TimesheetEventLogger = tracer

    suspend operator fun invoke(
        timesheetOid: String,
        startAt: Date,
        interval: Interval
    ): Result<TimesheetSummary> = runCatching {

        val organisation = timesheetRepository.fetchOrganisation()
            ?: throw StaticThrowable.UnexpectedEnd

        safeApiCall {
            timesheetStore.editTimesheet(
                organisation.id,
                timesheetOid,
                startAt,
                interval
            )
        }
    }.onSuccess {
        // Runs only on success; this use case always reports START_END, with the timeblock type
        // converted from the interval.
        tracer.trackEditTimesheet(
            timesheetId = timesheetOid,
            timeblockType = TimeConverter.convert(interval.type),
            timesheetType = TimesheetType.START_END
        )
    }
}
