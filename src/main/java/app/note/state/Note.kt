/*
 * Holds one note's date, text, delete permission and optional error.
 */
package app.note.state

import java.util.Date

data class Note(
    val date: Date,
    val content: String,
    val canDelete: Boolean,
    val error: NoteError?
)
