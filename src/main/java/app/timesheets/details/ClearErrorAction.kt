/*
 * Clears an error by reloading the timesheet for the id held in the shared details state.
 */
package app.timesheets.details

import com.obvedex.timesheets.ui.details.TimesheetDetailsState

internal class ClearErrorAction(
    private val state: TimesheetDetailsState,
) : () -> Unit {
    override fun invoke() {
        state.viewModel.loadTimesheet(timesheetId = state.timesheetId)
    }
}
