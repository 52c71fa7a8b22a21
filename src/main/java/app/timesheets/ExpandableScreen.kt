/*
 * Builds the timesheet list scaffold with a navigate action that starts the activity result
 * launcher. The paging items are passed as the initial timesheets, and the enabled flag is passed
 * as the expanded state.
 */
package app.timesheets

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems
import app.domain.model.Timesheet

/**
 * Renders TimesheetListScaffold with an action that launches the given launcher.
 */
class ExpandableScreen(
    private val launcher: ManagedActivityResultLauncher<Unit, Unit>,
    val enabled: Boolean,
    private val pageState: LazyPagingItems<Timesheet>,
    private val viewModel: TimesheetListViewModel,
    private val onTitleChange: (String) -> Unit,
    val flags: Int
) {

    @Composable
    operator fun invoke() {
        // This function is not remembered, so each recomposition passes a new object to the
        // scaffold.
        val onNavigate = LaunchFunctionRef(launcher)
        TimesheetListScaffold(
            expanded = enabled,
            onNavigate = onNavigate,
            initialTimesheets = pageState,
            viewModel = viewModel,
            onTitleChange = onTitleChange
        )
    }
}
