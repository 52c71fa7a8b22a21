/*
 * Shows a finished note's result through the host, then pops the note screen off the back stack.
 */
package app.timesheet3

import app.note.state.NoteEvent

class NoteSaveHandler(private val hostState: TimesheetDetailsHostState) : (NoteEvent) -> Unit {
    override fun invoke(it: NoteEvent) {
        hostState.showNoteResult(it)
        hostState.navHostController.popBackStack()
    }
}
