/*
 * Composable route body for editing leave periods: it seeds LeavePeriodsScreen from the view
 * model's current state and, on save, writes the periods back into the state and then pops the
 * back stack.
 */
package app.leaverequest

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.async.getOrNull
import app.async.map
import leave.LeavePeriodsScreen
import com.obvedex.leaves.ui.request.LeaveRequestViewModel

class LeaveRequestScreenContent(
    private val viewModel: LeaveRequestViewModel,
    private val navController: NavHostController
)
{
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {

        LeavePeriodsScreen(
            leavePeriods = viewModel.currentState().getOrNull()?.leavePeriods ?: emptyList(),
            onSave = { leavePeriods ->
                viewModel.updateState {
                    map { currentState ->
                        currentState.copy(leavePeriods = leavePeriods)
                    }
                }
                navController.popBackStack()
            }
        )
    }

}
