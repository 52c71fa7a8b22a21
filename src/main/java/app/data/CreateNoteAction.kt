/*
 * Saves a note for one timesheet date on the remote source, then caches the returned timesheet
 * details and hands back the summary that caching yields. Nothing is cached if the remote call
 * throws.
 */
package app.data

import app.domain.model.TimesheetSummary
import app.format.DateUtils2
import com.obvedex.payroll.infrastructure.data.entity.timesheets.NoteEntity
import java.util.Date

class CreateNoteAction(
    private val repository: TimesheetsRepository,
    private val noteText: String,
    private val orgId: String,
    private val timesheetId: String,
    private val date: Date
) {
    suspend operator fun invoke(): TimesheetSummary {
        val timesheetDetails = repository.remoteSource.saveTimesheetNote(
            orgId,
            timesheetId,
            DateUtils2.formatIsoDateTime(date)!!,
            NoteEntity(noteText)
        )
        return repository.cacheTimesheetDetails(timesheetDetails)
    }
}
