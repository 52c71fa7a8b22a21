/*
 * Sets up navigation between the leave request form, which is the start destination, and a period
 * editing screen, with both screens driven by one view model.
 */
package app.leaverequest

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.obvedex.leaves.ui.request.LeaveRequestViewModel

@Composable
fun LeaveRequestNavHost(description: String?, onSubmitted: (String) -> Unit) {
    val navController = rememberNavController()

    // Created outside NavHost so both destinations read and write the same view model instance,
    // rather than each back stack entry getting its own.
    val pageViewModel = viewModel<LeaveRequestViewModel>()

    NavHost(navController, LeaveRoute.FORM.route) {
        composable(LeaveRoute.FORM.route) {
            LeaveRequestRouteContent(
                description,
                pageViewModel,
                onSubmitted,
                navController
            )(this, it)
        }
        composable(LeaveRoute.EDIT_PERIODS.route) {
            LeaveRequestScreenContent(
                viewModel = pageViewModel,
                navController = navController
            )(this, it)
        }
    }
}
