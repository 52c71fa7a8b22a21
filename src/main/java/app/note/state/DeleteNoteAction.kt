/*
 * Retry action for a failed delete: it passes the current note state to launchOnSuccess, whose
 * block runs DeleteNoteJob on the note.
 */
package app.note.state

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess

class DeleteNoteAction(
    private val state: NoteState,
) : () -> Unit {

    override fun invoke() {
        state.viewModel.viewModelScope.launchOnSuccess(state.viewModel.currentState.note) { note ->
            DeleteNoteJob(state.viewModel)(note)
        }
    }
}
