/*
 * Starts a blank note for the given date, published as already loaded so editing can begin at
 * once.
 */
package app.note.state

import app.async.AsyncState
import com.obvedex.timesheets.ui.note.NoteViewModel
import java.util.Date

class InitNewNoteJob(
    private val date: Date,
    private val viewModel: NoteViewModel
) {
    suspend operator fun invoke() {
        viewModel.updateState {
            it.copy(note = AsyncState.success(Note(date = date, canDelete = false, content = "", error = null)))
        }
    }
}
