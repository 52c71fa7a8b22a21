/*
 * Renders the timeblock screen for an existing timeblock, named by the id in EditTimeblockKey's
 * params. On a result it sets the shared stateRef to Updated, shows the outcome through the host,
 * and pops back.
 */
package app.timesheet3

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui2.TimeblockDetailsScreen
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel
import kotlin.jvm.internal.Ref
import androidx.navigation.NavBackStackEntry
import timesheets.domain.TimesheetEvent

internal class TimeblockDetailsWithIdComposable(
    private val stateRef: Ref.ObjectRef<TimesheetEvent?>,
    private val hostState: TimesheetDetailsHostState
) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry,
        params: EditTimeblockKey.Params
    ) {
        // Apart from the params type, this differs from TimeblockDetailsComposable only in passing
        // timeblockId to the screen.
        TimeblockDetailsScreen(params.timesheetId, params.date, params.timeblockId, viewModel = hiltViewModel<TimeblockDetailsViewModel>()) {
            stateRef.element = TimesheetEvent.Updated
            hostState.showIntervalOperationResult(it)
            hostState.navHostController.popBackStack()
        }
    }
}
