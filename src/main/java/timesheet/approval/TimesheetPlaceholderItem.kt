/*
 * Renders one timesheet day as a TimeBlockEntry with editing turned off and both click handlers
 * set to shared do-nothing lambdas.
 */
package timesheet.approval

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import app.timesheet.ui.ItemPosition
import app.timesheet.ui.TimeBlockEntry

class TimesheetPlaceholderItem(
    private val uiState: app.domain.model.TimesheetDay,
    private val callbacks: ItemPosition,
) {

    @Composable
    fun LazyItemScope.Content() {
        TimeBlockEntry(
            entry = uiState as app.domain.model.TimesheetDay.WithTimeBlocks,
            backgroundType = callbacks,
            onAddTimeBlockClick = EmptyAction,
            onTimeBlockClick = NoOpStateLambda,
            isEditable = false,
        )
    }

}
