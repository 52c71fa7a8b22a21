/*
 * Hosts the leave-details flow in its own navigation graph, which starts at the details route and
 * also has routes for the leave periods list and for declining. One LeaveDetailsHost is remembered
 * across recompositions. The leave is loaded on first composition and again only when the nav
 * controller, view model or leave id changes.
 */
package app.leave.approval

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import app.leave.navigation.DetailsRoute
import app.leave.navigation.LeaveDeclineRoute
import app.leave.navigation.LeavePeriodsRoute
import app.ui.XuiNavigationHost
import com.obvedex.payroll.approvals.ui.leaves.details.LeaveDetailsViewModel

@Composable
internal fun LeaveDetailsScreen(leaveId: String, onActionSuccess: (LeaveDecision) -> Unit) {

    val navController = rememberNavController()
    val viewModel = viewModel<LeaveDetailsViewModel>()

    val host = remember(navController, viewModel, leaveId) {
        LeaveDetailsHost(
            viewModel = viewModel,
            leaveId = leaveId,
            navController = navController
        )
    }

    XuiNavigationHost(
        navController = host.navController,
        startDestination = DetailsRoute.route,
        builder = {
            DetailsRoute.register(this) { _, _ ->
                LeaveDetailsRoute(host = host, leaveId = leaveId, onAction = onActionSuccess)
            }
            LeavePeriodsRoute.register(this) { _, _ ->
                LeaveListRoute(host = host)
            }
            LeaveDeclineRoute.register(this) { _, declinedLeaveId ->
                DeclineLeaveRoute(leaveId = declinedLeaveId, onDecline = onActionSuccess)
            }
        }
    )

}
