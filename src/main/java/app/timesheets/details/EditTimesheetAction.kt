package app.timesheets.details

import runtime.MutableState2
import timesheet.confirm.ConfirmationType

internal class EditTimesheetAction(
    private val editModeState: MutableState2<ConfirmationType?>,
) : () -> Unit {
    override fun invoke() {
        // This only writes the shared state; whatever observes editModeState reacts to it.
        editModeState.value = ConfirmationType.EditTimesheet
    }
}
