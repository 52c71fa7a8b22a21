/*
 * Save handler for the note content: it clears focus first so editing ends, then asks the view
 * model to save.
 */
package app.note.state

import androidx.compose.ui.focus.FocusManager
import com.obvedex.timesheets.ui.note.NoteViewModel

class ResetNoteAction(
    private val focusManager: FocusManager,
    private val viewModel: NoteViewModel,
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        viewModel.saveNote()
    }
}
