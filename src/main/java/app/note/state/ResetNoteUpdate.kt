/*
 * Reducer that marks the note as loading again while copy keeps the other state fields.
 */
package app.note.state

import app.async.AsyncState

object ResetNoteUpdate : (NoteViewState) -> NoteViewState {
    override fun invoke(state: NoteViewState): NoteViewState {
        return state.copy(note = AsyncState.loading())
    }
}
