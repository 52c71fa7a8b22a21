/*
 * Renders the timeblock-creation screen from the route's params. When the screen reports a result,
 * it sets the shared stateRef to Updated, has the host show the result, and then pops back.
 */
package app.timesheet3

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui2.TimeblockDetailsScreen
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel
import kotlin.jvm.internal.Ref
import androidx.navigation.NavBackStackEntry
import timesheets.domain.TimesheetEvent

class TimeblockDetailsComposable(
    private val stateRef: Ref.ObjectRef<TimesheetEvent?>,
    private val hostState: TimesheetDetailsHostState
) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry,
        params: CreateTimeblockRoute.Params
    ) {
        TimeblockDetailsScreen(params.timesheetId, params.date, viewModel = hiltViewModel<TimeblockDetailsViewModel>()) {
            // Because this is written before popBackStack, the flag is already set when the
            // previous entry becomes current again.
            stateRef.element = TimesheetEvent.Updated
            hostState.showIntervalOperationResult(it)
            hostState.navHostController.popBackStack()
        }
    }
}
