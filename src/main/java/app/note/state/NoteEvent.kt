/*
 * Enumerates the three note change events: updated, deleted and created.
 */
package app.note.state

enum class NoteEvent {
    NoteUpdated,
    NoteDeleted,
    NoteCreated
}
