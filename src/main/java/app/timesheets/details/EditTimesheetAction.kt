/*
 * Sets the shared edit-mode state to ConfirmationType.EditTimesheet, so Compose readers of that
 * MutableState recompose.
 */
package app.timesheets.details

import androidx.compose.runtime.MutableState
import timesheet.confirm.ConfirmationType

internal class EditTimesheetAction(
    private val editModeState: MutableState<ConfirmationType?>,
) : () -> Unit {
    override fun invoke() {
        editModeState.value = ConfirmationType.EditTimesheet
    }
}
