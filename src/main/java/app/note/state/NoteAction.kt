/*
 * Names the three note operations that NoteEffect.ActionResult reports on.
 */
package app.note.state

enum class NoteAction
{
    Delete,
    Edit,
    Submit,
}
