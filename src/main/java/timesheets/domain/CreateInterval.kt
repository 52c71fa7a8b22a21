package timesheets.domain

import app.data.CreateIntervalAction
import app.data.TimesheetsRepository
import app.domain.model.IntervalForCreation
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.time.TimeConverter
import app.timesheet.tracking.TimesheetEventLogger
import app.timesheet.tracking.TimesheetEventLoggerImpl
import app.timesheet.tracking.TimesheetType
import java.util.Date

class CreateInterval(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
    tracker: TimesheetEventLoggerImpl
) {
    /**
     * Stored as the TimesheetEventLogger interface, though the constructor takes the
     * implementation.
     */
    private val tracker: TimesheetEventLogger = tracker

    /**
     * The organisation is fetched on every call. A null lookup fails with UnexpectedEnd before any
     * interval is created.
     */
    suspend fun createInterval(title: String, date: Date, interval: IntervalForCreation): Result<TimesheetSummary> {
        val result = try {
            val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            val summary = safeApiCall(CreateIntervalAction(
                interval = interval,
                repository = repository,
                organisationId = organisation.id,
                date = date,
                name = title
            ))
            Result.success(summary)
        } catch (error: Throwable) {
            Result.failure(error)
        }
        // Tracking runs only after a successful creation and outside the failure handling
        return result.onSuccess {
            tracker.trackAddTimesheet(title, TimeConverter.toTimeValue(interval.type), TimesheetType.START_END)
        }
    }
}
