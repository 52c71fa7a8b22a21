/*
 * Change handler for the note text: each new string is applied by SetNoteValueJob, inside a block
 * given to launchOnSuccess along with the current note state.
 */
package app.note.state

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import com.obvedex.timesheets.ui.note.NoteViewModel

class SaveNoteAction(
    private val viewModel: NoteViewModel,
) : (String) -> Unit {

    override fun invoke(note: String) {
        viewModel.viewModelScope.launchOnSuccess(viewModel.currentState.note) {
            SetNoteValueJob(note, viewModel)(it)
        }
    }
}
