/*
 * Wraps a timesheet summary and its approve and decline callbacks as a lazy-list item. Its content
 * is approvalBar with the callbacks passed through unchanged.
 */
package timesheet.approval

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.domain.model.TimesheetSummary

class TimesheetApprovalItem(
    private val timesheet: TimesheetSummary,
    private val onApprove: () -> Unit,
    private val onDecline: () -> Unit,
    private val changed: Int,
) {

    @Composable
    fun LazyItemScope.Content() {
        approvalBar(
            timesheet = timesheet,
            onApproveClick = onApprove,
            onDeclineClick = onDecline,
        )
    }
}
