/*
 * Saves a note for a date. After resolving the organisation it loads that date's timesheet, then
 * creates a timesheet carrying the note if none exists, or edits the existing timesheet's note.
 */
package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader
import java.util.Date

class SubmitNote internal constructor(
    private val timesheetRepository: OrganisationLoader,
    private val timesheetStore: TimesheetsRepository,
) {

    /**
     * timesheetOid may be null and is passed unchanged to the load, create and edit calls.
     */
    suspend operator fun invoke(timesheetOid: String?, note: String, date: Date): Result<TimesheetSummary> =
        runCatching {

            val organisation = timesheetRepository.fetchOrganisations()
                ?: throw StaticThrowable.UnexpectedEnd

            val remote =
                safeApiCall { timesheetStore.loadTimesheetForDate(organisation.id, timesheetOid, date) }

            // A null from the load selects creation, and any non-null result selects editing. The
            // chosen branch's summary becomes the Result value.
            when (remote) {
                null ->
                    safeApiCall {
                        timesheetStore.createTimesheet(note, organisation.id, timesheetOid, date)
                    }
                else ->
                    safeApiCall {
                        timesheetStore.editTimesheetNote(organisation.id, timesheetOid, note, date)
                    }
            }
        }
}
