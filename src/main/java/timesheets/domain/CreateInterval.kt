/*
 * Adds a start/end interval to a timesheet on a chosen date, then logs it. The organisation lookup
 * and CreateIntervalAction share one try block, so a null organisation or any error thrown there
 * becomes Result.failure.
 */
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
import app.timesheet.tracking.TimesheetType
import java.util.Date

class CreateInterval(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
    private val tracker: TimesheetEventLogger
) {

    suspend fun createInterval(timesheetId: String, selectedDate: Date, intervalForCreation: IntervalForCreation): Result<TimesheetSummary> {
        val result = try {
            val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            val summary = safeApiCall(CreateIntervalAction(
                interval = intervalForCreation,
                repository = repository,
                organisationId = organisation.id,
                timesheetId = timesheetId,
                date = selectedDate
            ))
            Result.success(summary)
        } catch (error: Throwable) {
            Result.failure(error)
        }
        // Tracking runs only after a successful creation and outside the failure handling
        return result.onSuccess {
            // The log gets the interval's type converted by TimeConverter plus the START_END kind.
            // A failed creation skips this block and returns its failure unchanged.
            tracker.trackAddTimesheet(timesheetId, TimeConverter.toTimeValue(intervalForCreation.type), TimesheetType.START_END)
        }
    }
}
