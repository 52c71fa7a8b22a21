/*
 * Submits a note after validating its content: invalid text only stores the validation error, and
 * valid text goes through the submit use case with progress marking, failure logging and an
 * emitted outcome.
 */
package app.note.state

import app.async.AsyncState
import com.obvedex.timesheets.ui.note.NoteViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

class SubmitNoteJob(private val viewModel: NoteViewModel) {
    suspend operator fun invoke(note: Note) {
        // Invalid content: show the validation error instead of submitting
        val error = viewModel.validate(note.content)
        if (error != null) {
            val newNote = note.copy(error = error)
            viewModel.updateState { it.copy(note = AsyncState.success(newNote)) }
            // Returning here skips the use case, emits no outcome and never sets actionInProgress.
            return
        }
        viewModel.updateState { it.copy(actionInProgress = NoteAction.Submit) }
        viewModel.submitNoteUseCase(
            timesheetOid = viewModel.timesheetId, note = note.content, date = note.date
        ).also {
            it.onFailure { error -> ErrorLogger.recordError(error, AppSection.Timesheets) }
        }.also { result ->
            viewModel.actionOutcomes.tryEmit(NoteEffect.ActionResult(result.isSuccess, NoteAction.Submit))
        }
        viewModel.updateState { it.copy(actionInProgress = null) }
    }
}
