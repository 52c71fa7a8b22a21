/*
 * Holds the details screen state: the timesheet summary and interval validity as async states
 * starting at none, the approval item being acted on, and a refreshing flag.
 */
package app.timesheets.details

import app.async.AsyncState
import app.domain.model.TimesheetSummary
import intervals.validity.IntervalValidity

data class TimesheetDetailsViewState(
    val timesheetDetails: AsyncState<TimesheetSummary?> = AsyncState.none(),
    val validationResult: AsyncState<IntervalValidity?> = AsyncState.none(),
    val actionInProgress: ApprovalItem? = null,
    val refreshing: Boolean = false,
)
