package app.timesheet3

import app.note.state.NoteEvent

internal class DeclineResultHandler(
    private val hostState: TimesheetDetailsHostState,
) : Function1<NoteEvent, Unit> {
    /**
     * Shows the note result first, then calls r() on the nav controller.
     */
    override fun invoke(it: NoteEvent) {
        hostState.showNoteResult(it)
        hostState.navHostController.popBackStack()
    }
}
