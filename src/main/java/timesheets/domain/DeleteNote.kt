/*
 * Clears a day's note in the selected organisation through DeleteNoteCoroutine.
 */
package timesheets.domain

import app.data.DeleteNoteCoroutine
import app.data.TimesheetsRepository
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import java.util.Date

/** Removes the note of a timesheet's day: the note is sent as null. */
class DeleteNote(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
) {
    suspend operator fun invoke(timesheetId: String?, date: Date): Result<TimesheetSummary> = runCatching {
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        // The requireNotNull check runs inside the safeApiCall block, after the organisation
        // lookup; a null timesheetId throws IllegalArgumentException there instead of sending a
        // request.
        safeApiCall { DeleteNoteCoroutine(repository, organisation.id, requireNotNull(timesheetId), date)() }
    }
}
