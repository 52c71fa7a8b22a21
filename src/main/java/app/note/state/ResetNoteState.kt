/*
 * State reducer that puts the note back into loading and leaves actionInProgress unchanged.
 */
package app.note.state

import app.async.AsyncState

object ResetNoteState : (NoteViewState) -> NoteViewState {
    override fun invoke(state: NoteViewState): NoteViewState {
        return state.copy(note = AsyncState.loading())
    }
}
