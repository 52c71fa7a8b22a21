/*
 * Runs timesheet creation for one pay period as a callable action. It shows the loading dialog,
 * asks the view model to create the timesheet, and sends a Success event with the new id or a
 * Failure event with the pay period. A failure is also logged to the timesheets section.
 */
package app.timesheets

import androidx.lifecycle.viewModelScope
import app.domain.model.DateRange
import com.obvedex.timesheets.ui.list.CreateTimesheetViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch

class CreateTimesheetAction(
    private val viewModel: CreateTimesheetViewModel,
    private val payPeriod: DateRange,
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            viewModel.setState(viewModel.currentState.copy(isLoadingDialogShown = true))
            val result = viewModel.createTimesheet(
                payPeriod.startDate,
                payPeriod.endDate,
            )
            val maybeId = result.getOrNull()
            if (maybeId != null) {
                viewModel.events.trySend(TimesheetCreateResult.Success(maybeId))
            }
            result.exceptionOrNull()?.let {
                viewModel.events.trySend(TimesheetCreateResult.Failure(payPeriod))
                ErrorLogger.recordError(it, AppSection.Timesheets)
            }
            // This runs after either result branch, so the dialog closes whether creation
            // succeeded or failed.
            viewModel.setState(viewModel.currentState.copy(isLoadingDialogShown = false))
        }
    }
}
