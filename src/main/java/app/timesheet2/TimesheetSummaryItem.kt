/*
 * Builds a lazy-list item that shows the timesheet's summary header from its start date, end date
 * and approval status.
 */
package app.timesheet2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.domain.model.TimesheetSummary

internal fun TimesheetSummaryItem(
    timesheet: TimesheetSummary
): @Composable LazyItemScope.() -> Unit = {
    TimesheetSummaryHeader(
        startDate = timesheet.startDate,
        endDate = timesheet.endDate,
        status = timesheet.status
    )
}
