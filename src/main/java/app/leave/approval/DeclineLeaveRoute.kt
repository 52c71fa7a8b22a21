/*
 * Binds the decline screen for one leave request to a Hilt-provided view model, and reports a
 * decline decision upward once declining succeeds.
 */
package app.leave.approval

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import decline.DeclineLeave
import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveViewModel

@Composable
internal fun DeclineLeaveRoute(leaveId: String, onDecline: (LeaveDecision) -> Unit) {
    DeclineLeave(
        leaveId = leaveId,
        viewModel = hiltViewModel<DeclineLeaveViewModel>(),
        onDeclineLeaveSuccessNavigation = {
            onDecline(LeaveDecision.Decline)
        }
    )
}
