/*
 * Load-failure retry: it reloads the note with the same arguments that NoteState's init used.
 */
package app.note.state

class RetrySaveAction(
    private val state: NoteState,
) : () -> Unit {

    override fun invoke() {
        state.viewModel.loadNote(state.timesheetId, state.date, !state.isNew)
    }
}
