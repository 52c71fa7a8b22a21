/*
 * Saves edited note text: Edit is marked in progress, the edit use case runs, any failure is
 * recorded, and success or failure is emitted as an effect.
 */
package app.note.state

import com.obvedex.timesheets.ui.note.NoteViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

class EditNoteJob(private val viewModel: NoteViewModel) {
    suspend operator fun invoke(note: Note) {
        viewModel.updateState { it.copy(actionInProgress = NoteAction.Edit) }
        viewModel.editNoteUseCase(
            timesheetId = viewModel.timesheetId, text = note.content, date = note.date
        ).also {
            it.onFailure { error -> ErrorLogger.recordError(error, AppSection.Timesheets) }
        }.also { result ->
            viewModel.actionOutcomes.tryEmit(NoteEffect.ActionResult(result.isSuccess, NoteAction.Edit))
        }
        // The marker is cleared only after the outcome is emitted, so it covers the whole call.
        viewModel.updateState { it.copy(actionInProgress = null) }
    }
}
