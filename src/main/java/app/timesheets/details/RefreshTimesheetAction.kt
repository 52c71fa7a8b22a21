/*
 * Launches work in the view model's lifecycle scope and passes launchOnSuccess the current
 * timesheetDetails async state and a SubmitTimesheetContinuation.
 */
package app.timesheets.details

import app.async.launchOnSuccess
import com.obvedex.timesheets.ui.details.SubmitTimesheetContinuation
import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel
import lifecycle.LifecycleScopes

internal class RefreshTimesheetAction(
    private val viewModel: TimesheetDetailsViewModel,
) : () -> Unit {
    override fun invoke() {
        // The details state is read once, when invoke runs, so later state changes do not reach
        // this launch.
        LifecycleScopes.viewModelScope(viewModel).launchOnSuccess(
            viewModel.currentState().timesheetDetails,
            SubmitTimesheetContinuation(viewModel, null, null),
        )
    }
}
