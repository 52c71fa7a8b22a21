/*
 * Lists the two error kinds a Note can carry.
 */
package app.note.state

enum class NoteError {
    EmptyNote,
    LimitExceeded
}
