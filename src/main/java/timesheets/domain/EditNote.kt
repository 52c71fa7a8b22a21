/*
 * Saves a day's note text in the selected organisation.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import java.util.Date

/** Changes the note of a timesheet's day (PATCH …/days/{date}/note). */
class EditNote(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
) {
    suspend operator fun invoke(timesheetId: String?, text: String, date: Date): Result<TimesheetSummary> = runCatching {
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        // The organisation is fetched first; the requireNotNull on timesheetId then runs inside
        // the safeApiCall block, throwing IllegalArgumentException for a null id.
        safeApiCall { repository.editTimesheetNote(organisation.id, requireNotNull(timesheetId), text, date) }
    }
}
