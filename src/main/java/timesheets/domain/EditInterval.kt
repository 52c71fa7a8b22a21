/*
 * Edits one interval of a timesheet on a chosen date. It resolves the organisation, sends the edit
 * through the store and returns the updated summary wrapped in a Result, and it logs an edit event
 * only when that call succeeds.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.Interval
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import app.timesheet.tracking.TimesheetEventLogger
import app.timesheet.tracking.TimesheetType
import app.time.TimeConverter
import java.util.Date

class EditInterval(
    private val timesheetRepository: OrganisationLoader,
    private val timesheetStore: TimesheetsRepository,
    private val tracer: TimesheetEventLogger
) {

    suspend fun editInterval(
        timesheetId: String,
        selectedDate: Date,
        interval: Interval
    ): Result<TimesheetSummary> = runCatching {

        // A null organisation becomes a failed Result through runCatching, so no edit is sent and
        // nothing is tracked.
        val organisation = timesheetRepository.fetchOrganisations()
            ?: throw StaticThrowable.UnexpectedEnd

        safeApiCall {
            // The store's return value is the block's last expression, so it becomes the
            // TimesheetSummary inside the Result.
            timesheetStore.editInterval(
                organisation.id,
                timesheetId,
                selectedDate,
                interval
            )
        }
    }.onSuccess {
        // Runs only on success; this use case always reports START_END, with the interval's kind
        // as its time-tracking type.
        tracer.trackEditTimesheet(
            timesheetId = timesheetId,
            timeTrackingType = TimeConverter.toTimeValue(interval.type),
            timesheetType = TimesheetType.START_END
        )
    }
}
