/*
 * Renders the timesheet list scaffold from stored values, passing the paging items as the initial
 * timesheets and expanded as the scaffold's expanded state.
 */
package app.timesheets

import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.domain.model.Timesheet

/**
 * Renders TimesheetListScaffold with the given state and callbacks.
 */
class ScreenContent(
    val expanded: Boolean,
    private val onNavigate: () -> Unit,
    val pageState: LazyPagingItems<Timesheet>,
    val viewModel: TimesheetListViewModel,
    private val onTitleChange: (String) -> Unit,
    val flags: Int
) {

    @Composable
    operator fun invoke() {
        // The callbacks are passed through unchanged, so the scaffold calls the caller's own
        // functions.
        TimesheetListScaffold(
            expanded = expanded,
            onNavigate = onNavigate,
            initialTimesheets = pageState,
            viewModel = viewModel,
            onTitleChange = onTitleChange
        )
    }
}
