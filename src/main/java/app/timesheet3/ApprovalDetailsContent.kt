package app.timesheet3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import timesheet.approval.TimesheetApprovalDetails
import timesheets.domain.TimesheetEvent

/**
 * Shows approval details with a view model supplied by the caller. Decline opens DeclineRoute
 * through DeclineNavigationAction.
 */
internal class ApprovalDetailsContent(
    private val hostState: TimesheetDetailsHostState,
    private val viewModel: TimesheetApprovalDetailsViewModel,
    private val onDismiss: (TimesheetEvent) -> Unit,
    @Suppress("unused") private val changed: Int, // change flags of the enclosing composable
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry,
        it: Unit,
    ) {
        // onDecline is remembered per hostState, so recomposition passes the same instance.
        TimesheetApprovalDetails(
            timesheetId = hostState.timesheetId,
            viewModel = viewModel,
            onDecline = remember(hostState) { DeclineNavigationAction(hostState) },
            onDismiss = onDismiss,
        )
    }
}
