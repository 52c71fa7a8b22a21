/*
 * Renders the timesheet list from the given paging items, passing the view model's list state and
 * turning row taps into id callbacks.
 */
package app.timesheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.domain.model.Timesheet
import app.timesheets.ui.TimesheetList
import androidx.paging.compose.LazyPagingItems

/**
 * Collapsing toolbar body that renders TimesheetList with the view model's list state.
 */
class CollapsingToolbarBody(
    private val expanded: Boolean,
    private val pageState: LazyPagingItems<Timesheet>,
    private val viewModel: TimesheetListViewModel,
    private val onTitleChange: (String) -> Unit,
    val flags: Int
) {

    @Composable
    operator fun invoke() {
        // Remembered per onTitleChange, so the wrapper is rebuilt only when that callback changes;
        // it passes each tapped timesheet's id to onTitleChange.
        val stringCallback = remember(onTitleChange) { StringCallbackWrapper(onTitleChange) }
        TimesheetList(
            expanded = expanded,
            pageState = pageState,
            listState = viewModel.listState,
            onNavigate = stringCallback
        )
    }
}
