/*
 * Replaces the note text and revalidates it.
 */
package app.note.state

import app.async.AsyncState
import com.obvedex.timesheets.ui.note.NoteViewModel

class SetNoteValueJob(
    private val noteValue: String,
    private val viewModel: NoteViewModel
) {
    suspend operator fun invoke(note: Note) {
        // A null result from validate means the text is valid, and it clears any earlier error.
        val newNote = note.copy(content = noteValue, error = viewModel.validate(noteValue))
        viewModel.updateState { it.copy(note = AsyncState.success(newNote)) }
    }
}
