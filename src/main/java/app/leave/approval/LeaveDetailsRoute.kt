/*
 * Connects the leave details screen to the host's navigation. Editing periods and declining push
 * new destinations, while approval is reported straight to the caller.
 */
package app.leave.approval

import androidx.compose.runtime.Composable
import app.leave.navigation.LeaveDeclineRoute
import app.leave.navigation.LeavePeriodsRoute

@Composable
internal fun LeaveDetailsRoute(host: LeaveDetailsHost, leaveId: String, onAction: (LeaveDecision) -> Unit) {
    LeaveDetailsScreen(
        viewModel = host.viewModel,
        leaveId = leaveId,
        onEditLeavePeriods = {
            host.navController.navigate(LeavePeriodsRoute.route)
        },
        onDecline = {
            host.navController.navigate(
                LeaveDeclineRoute.route.replace("{leaveId}", host.leaveId)
            )
        },
        onApproved = { onAction(LeaveDecision.Approve) }
    )
}
