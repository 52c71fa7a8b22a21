/*
 * Loads an existing note's text for a given id and date and publishes it as the note state, or
 * publishes the load error.
 */
package app.note.state

import app.async.AsyncState
import com.obvedex.timesheets.ui.note.NoteViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.util.Date

class InitExistingNoteJob(
    private val viewModel: NoteViewModel, private val noteId: String, private val date: Date
) {
    suspend operator fun invoke() {
        // On success the returned text becomes the note's content.
        viewModel.getPaginatedTimesheets(noteId, date).also {
            it.onFailure { error ->
                ErrorLogger.recordError(error, AppSection.Timesheets)
                // On failure the note state holds the error and no Note is built.
                viewModel.updateState { it.copy(note = AsyncState.error(error)) }
            }
        }.onSuccess {
            // A loaded note can be deleted, with no validation error yet.
            val note = Note(
                date = date, content = it, canDelete = true, error = null
            )
            viewModel.updateState { it.copy(note = AsyncState.success(note)) }
        }
    }
}
