/*
 * Renders one timesheet day as a DayEntry with editing turned off and every click handler set to a
 * shared do-nothing lambda.
 */
package timesheet.approval

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.timesheet.ui.DayEntry
import app.timesheet.ui.ItemPosition

class TimesheetListItem(
    private val uiState: app.domain.model.TimesheetDay,
    private val callbacks: ItemPosition,
) {

    @Composable
    fun LazyItemScope.Content() {
        DayEntry(
            entry = uiState as app.domain.model.TimesheetDay.WithIntervals,
            backgroundType = callbacks,
            onAddIntervalClick = NoOpBooleanLambda,
            onIntervalClick = NoOpItemLambda,
            onNoteClick = NoOpAction,
            isEditable = false,
            null,
        )
    }
}
