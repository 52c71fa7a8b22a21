/*
 * Retry for a failed submit: it saves the note again when chosen.
 */
package app.note.state

class DismissAlertAction(
    private val state: NoteState,
) : () -> Unit {

    override fun invoke() {
        state.viewModel.saveNote()
    }
}
