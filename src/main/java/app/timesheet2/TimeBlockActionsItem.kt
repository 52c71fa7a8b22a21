/*
 * Holds a timesheet summary and its edit, delete and submit callbacks. Invoking it inside a
 * LazyItemScope draws TimesheetActions with them, so a lazy list can render it as an item.
 */
package app.timesheet2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.domain.model.TimesheetSummary

class TimeBlockActionsItem(
    private val timeBlock: TimesheetSummary,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit,
    private val onSubmit: () -> Unit,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        TimesheetActions(
            timesheet = timeBlock,
            onEditClick = onEdit,
            onDeleteClick = onDelete,
            onSubmitClick = onSubmit,
        )
    }
}
