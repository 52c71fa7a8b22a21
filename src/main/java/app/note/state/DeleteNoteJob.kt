/*
 * Deletes a note in one suspend call: Delete is marked in progress, the use case runs, any failure
 * is logged, and the outcome is emitted.
 */
package app.note.state

import com.obvedex.timesheets.ui.note.NoteViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

class DeleteNoteJob(private val viewModel: NoteViewModel) {
    suspend operator fun invoke(note: Note) {
        viewModel.updateState { it.copy(actionInProgress = NoteAction.Delete) }
        // Only the note's date and the view model's timesheet id pick what gets deleted.
        viewModel.deleteNoteUseCase(timesheetId = viewModel.timesheetId, date = note.date).also {
            it.onFailure { error -> ErrorLogger.recordError(error, AppSection.Timesheets) }
        }.also { result ->
            viewModel.actionOutcomes.tryEmit(NoteEffect.ActionResult(result.isSuccess, NoteAction.Delete))
        }
        viewModel.updateState { it.copy(actionInProgress = null) }
    }
}
