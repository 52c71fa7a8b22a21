/*
 * Screen state that updateState copies. The details start as none and both flags start false.
 */
package timesheet.approval

import app.async.AsyncState
import app.domain.model.TimesheetSummary

data class TimesheetApprovalDetailsViewState(
    val timesheetDetails: AsyncState<TimesheetSummary> = AsyncState.none(),
    val actionInProgress: Boolean = false,
    val refreshing: Boolean = false,
)
