/*
 * Fetches a timesheet's approval details into the view state. The details move from loading to
 * either success or error, and refreshing is cleared on both paths.
 */
package timesheet.approval

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch

fun TimesheetApprovalDetailsViewModel.load(
    timesheetId: String,
    refresh: Boolean,
) {
    viewModelScope.launch {
        // Every fetch, including a refresh, first replaces any earlier success or error with
        // loading.
        updateState { copy(timesheetDetails = AsyncState.loading()) }
        // The refresh argument is passed through as includeDetails.
        repository.getApprovalTimesheetDetails(
            timesheetId = timesheetId,
            includeDetails = refresh,
        ).onFailure { throwable ->
            ErrorLogger.recordError(throwable, AppSection.Approvals)
            updateState { copy(timesheetDetails = AsyncState.error(throwable), refreshing = false) }
        }.onSuccess { timesheetDetailsList ->
            updateState {
                copy(timesheetDetails = AsyncState.success(timesheetDetailsList), refreshing = false)
            }
        }
    }
}
