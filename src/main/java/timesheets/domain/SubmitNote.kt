package timesheets.domain

import app.data.CreateNoteAction
import app.data.TimesheetsRepository
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import java.util.Date

class SubmitNote(
    private val timesheetRepository: OrganisationLoader,
    private val timesheetStore: TimesheetsRepository,
) {

    /**
     * Adds the note to the timesheet's day (POST …/days/{date}/note).
     */
    suspend operator fun invoke(timesheetId: String?, text: String, date: Date): Result<TimesheetSummary> =
        runCatching {
            val organisation = timesheetRepository.fetchOrganisations()
                ?: throw StaticThrowable.UnexpectedEnd
            safeApiCall { CreateNoteAction(timesheetStore, text, organisation.id, requireNotNull(timesheetId), date)() }
        }
}
