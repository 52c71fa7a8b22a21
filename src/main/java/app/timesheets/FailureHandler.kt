/*
 * Handles a failed timesheet creation for a date range by showing an error, with a retry, on the
 * view model's coroutine scope.
 */
package app.timesheets

import app.domain.model.DateRange
import com.obvedex.payday.R
import kotlinx.coroutines.launch

/**
 * Reports a failed timesheet creation on the view model's scope.
 */
internal class FailureHandler(private val viewModel: TimesheetListViewModel) : (DateRange) -> Unit {
    override fun invoke(dateRange: DateRange) {
        val message = viewModel.context.getString(R.string.ts_failed_to_create_timeheet_message)
        // Retry calls createTimesheet again with the same range.
        val onRetry = { viewModel.createTimesheet(dateRange) }
        viewModel.scope.launch {
            viewModel.showError(message, onRetry)
        }
    }
}
