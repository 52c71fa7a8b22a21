/*
 * Looks up the note written on one day of a timesheet in the selected organisation, returning it
 * or the error as a Result.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import java.util.Date

class GetTimesheetDayNote(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository
) {
    
    suspend operator fun invoke(timesheetId: String, requestedDay: Date): Result<String> {
        return kotlin.runCatching {
            val organisation = api.fetchOrganisations()
                ?: throw StaticThrowable.UnexpectedEnd
            val timesheetDetailsRes = safeApiCall { repository.fetchTimesheetDetails(organisation.id, timesheetId) }

            // Another summary type, no entry on requestedDay or a null note all end in this
            // exception; Date equality compares exact milliseconds, so the time of day must match
            // too.
            val timeSheetDetails = (timesheetDetailsRes as? TimesheetSummary.WithIntervals)?.entries
                ?.firstOrNull { it.date == requestedDay }?.note
                ?: throw IllegalStateException("No note found for timesheet $timesheetId on day $requestedDay")

           timeSheetDetails
        }
    }
}
