/*
 * Asks for delete confirmation by setting the shared request to DeleteNote, which makes NoteScreen
 * show its ConfirmationDialog.
 */
package app.note.state

import androidx.compose.runtime.MutableState
import timesheet.confirm.ConfirmationType

class DeleteNoteRequest(
    private val deleteRequest: MutableState<ConfirmationType?>,
) : () -> Unit {

    override fun invoke() {
        deleteRequest.value = ConfirmationType.DeleteNote
    }
}
