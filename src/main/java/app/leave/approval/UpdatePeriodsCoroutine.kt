/*
 * Stores the edited periods in the view state. Approving later sends them only if they differ from
 * the loaded periods.
 */
package app.leave.approval

import app.async.AsyncState
import app.leave.model.LeavePeriod
import com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel

internal fun updatePeriodsCoroutine(
    viewState: LeaveDetailsViewState,
    viewModel: LeaveDetailsViewModel,
    periods: List<LeavePeriod>,
) {
    viewModel.setState(AsyncState.success(viewState.copy(updatedLeavePeriods = periods)))
}
