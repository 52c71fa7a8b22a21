/*
 * Clears a message by reloading the timesheet for the id held in the shared details state, as
 * ClearErrorAction does.
 */
package app.timesheets.details

import com.obvedex.timesheets.ui.details.TimesheetDetailsState

internal class ClearMessageAction(
    private val state: TimesheetDetailsState,
) : () -> Unit {
    override fun invoke() {
        state.viewModel.loadTimesheet(timesheetId = state.timesheetId)
    }
}
