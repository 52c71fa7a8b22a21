/*
 * Click handler that ends editing and saves: it clears focus, hides the soft keyboard if a
 * controller was supplied, and then asks the view model to save the note.
 */
package app.note.state

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.obvedex.timesheets.ui.note.NoteViewModel

@OptIn(ExperimentalComposeUiApi::class)
class CloseNoteAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: NoteViewModel,
) : () -> Unit {

    override fun invoke() {
        focusManager.clearFocus()
        keyboardController?.hide()
        viewModel.saveNote()
    }
}
