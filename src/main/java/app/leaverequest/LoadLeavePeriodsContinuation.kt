/*
 * Fetches leave periods for the form's date range and stores them in the view model state, keeping
 * the rest of the form.
 */
package app.leaverequest

import app.async.AsyncState
import com.obvedex.leaves.ui.request.LeaveRequestViewModel
import com.obvedex.leaves.ui.request.LeaveRequestViewState
import errorreporting.AppSection
import errorreporting.ErrorLogger

internal suspend fun loadLeavePeriods(
    viewModel: LeaveRequestViewModel,
    form: LeaveRequestViewState,
) {
    try {
        // A missing start or end date throws here and lands in the catch below, so the error is
        // logged and the state stays as it was.
        val newLeavePeriods = viewModel.employeesSource(checkNotNull(form.startDate), checkNotNull(form.endDate))
        viewModel.updateState {
            AsyncState.success(
                form.copy(
                    leavePeriods = newLeavePeriods,
                ),
            )
        }
    } catch (e: Exception) {
        ErrorLogger.recordError(e, AppSection.Leave)
    }
}
