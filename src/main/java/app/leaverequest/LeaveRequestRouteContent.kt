/*
 * Composable route body that shows LeaveRequestScreen for the given view model, navigating to the
 * edit-periods route when periods are edited and forwarding submissions to onDescriptionChanged.
 */
package app.leaverequest

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.obvedex.leaves.ui.request.LeaveRequestScreen
import com.obvedex.leaves.ui.request.LeaveRequestViewModel

class LeaveRequestRouteContent(
    private val description: String?,
    private val viewModel: LeaveRequestViewModel,
    private val onDescriptionChanged: (String) -> Unit,
    private val navController: NavHostController
)
{
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        // The description value is what is passed as leaveId; scope and backStackEntry are not
        // used.
        LeaveRequestScreen(
            leaveId = description,
            viewModel = viewModel,
            onEditPeriodsClick = {
                navController.navigate(route = LeaveRoute.EDIT_PERIODS.route)
            },
            onSubmitted = onDescriptionChanged
        )
    }
}
