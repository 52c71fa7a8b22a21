/*
 * Holds the note's load state and which action, if any, is running.
 */
package app.note.state

import app.async.AsyncState

data class NoteViewState(
    val note: AsyncState<Note> = AsyncState.none(),
    val actionInProgress: NoteAction? = null
)
