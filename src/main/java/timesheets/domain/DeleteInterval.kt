/*
 * Deletes an interval from a timesheet day in the selected organisation and, on success, logs the
 * removal.
 */
package timesheets.domain

import app.data.DeleteTimesheetIntervalLambda
import app.data.TimesheetsRepository
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.model.BreakKind
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.time.TimeConverter
import app.timesheet.tracking.TimesheetEventLogger
import app.timesheet.tracking.TimesheetType
import java.util.Date

/** Deletes a day's interval (DELETE …/days/{date}/intervals/{intervalId}). */
class DeleteInterval(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
    private val tracker: TimesheetEventLogger,
) {
    suspend fun deleteInterval(timesheetId: String, selectedDate: Date, intervalId: String, widgetType: BreakKind): Result<TimesheetSummary> = runCatching {
        // With no organisation, UnexpectedEnd makes the Result a failure, so neither the delete
        // nor the tracking runs.
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        safeApiCall(DeleteTimesheetIntervalLambda(repository, organisation.id, intervalId, timesheetId, selectedDate))
    }.onSuccess {
        // Runs only after the delete returned normally; the interval kind is logged as its time
        // value, and the type is always START_END whatever the timesheet's mode.
        tracker.trackRemoveTimesheet(timesheetId, TimeConverter.toTimeValue(widgetType), TimesheetType.START_END)
    }
}
