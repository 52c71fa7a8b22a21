package app.timesheet3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import timesheet.decline.screen.DeclineTimesheetScreen
import timesheets.domain.TimesheetEvent

/**
 * Shows the decline screen for the host's timesheet and forwards onDismiss unchanged. The Unit
 * parameter matches routes with no params.
 */
class ApprovalContent(
    private val hostState: TimesheetDetailsHostState,
    private val onDismiss: (TimesheetEvent) -> Unit,
    @Suppress("unused") private val changed: Int, // change flags of the enclosing composable
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry,
        it: Unit,
    ) {
        DeclineTimesheetScreen(
            timesheetId = hostState.timesheetId,
            onResult = onDismiss,
        )
    }
}
