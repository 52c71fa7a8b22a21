package app.data

import com.obvedex.payroll.infrastructure.data.entity.timesheets.NoteEntity
import app.format.DateUtils2
import java.util.Date

/**
 * Delete note.
 *
 * @param repository The repository.
 * @param employeeId The employee identifier.
 * @param noteId The note identifier.
 * @param timesheetDate The timesheet date.
 */
class DeleteNoteCoroutine(
        private val repository: TimesheetsRepository,
        private val employeeId: String,
        private val noteId: String,
        private val timesheetDate: Date) {

    suspend operator fun invoke() = run {
        // Deleting is sent as an update carrying a NoteEntity with a null value. The !! throws if
        // the date cannot be formatted, before any request is made.
        val timesheetDetails = repository.remoteSource.updateTimesheetNote(
                employeeId, noteId, DateUtils2.formatIsoDateTime(timesheetDate)!!, NoteEntity(null))
        // Runs only after the remote call returns, so a failed request leaves the cache unchanged.
        repository.cacheTimesheetDetails(timesheetDetails)
    }
}
