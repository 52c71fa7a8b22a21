/*
 * Loads approvers into the view model's state: a success result becomes a success state, while a
 * failure is logged under the timesheets section, then published as an error.
 */
package app.timesheets.approvers

import app.async.AsyncState
import com.obvedex.timesheets.ui.pickers.approvers.TimesheetApproversSelectorViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal suspend fun TimesheetApproversSelectorViewModel.fetchApprovers() {
    approvers()
        .onSuccess { items -> setState(AsyncState.success(items)) }
        .onFailure { error ->
            ErrorLogger.recordError(error, AppSection.Timesheets)
            setState(AsyncState.error(error))
        }
}
