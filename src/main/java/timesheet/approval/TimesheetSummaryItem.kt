/*
 * Shows a lazy-list item that passes the summary's start date, end date and status to
 * TimesheetSummaryHeader.
 */
package timesheet.approval

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.domain.model.TimesheetSummary

import app.timesheet2.TimesheetSummaryHeader

class TimesheetSummaryItem(
    private val timesheet: TimesheetSummary,
) {
    @Composable
    fun LazyItemScope.Content() {
        TimesheetSummaryHeader(
            startDate = timesheet.startDate,
            endDate = timesheet.endDate,
            status = timesheet.status,
        )
    }

}
