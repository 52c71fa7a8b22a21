/*
 * Reports through ActionResult whether a given NoteAction succeeded or failed.
 */
package app.note.state

sealed class NoteEffect
{
    data class ActionResult(val success: Boolean,
                            val type: NoteAction
                          ) : NoteEffect()
}
