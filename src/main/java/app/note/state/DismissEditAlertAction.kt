/*
 * Retry for a failed edit: it asks the view model to save the note again.
 */
package app.note.state

class DismissEditAlertAction(
    private val state: NoteState,
) : () -> Unit {

    override fun invoke() {
        state.viewModel.saveNote()
    }
}
