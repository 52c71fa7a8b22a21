package app.timesheet3

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.intervals.IntervalDetailsScreen
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import kotlin.jvm.internal.Ref
import androidx.navigation.NavBackStackEntry
import timesheets.domain.TimesheetEvent

internal class IntervalDetailsComposable(private val stateRef: Ref.ObjectRef<TimesheetEvent?>, private val hostState: TimesheetDetailsHostState) {
    @Composable
    operator fun invoke(
        backStackEntry: NavBackStackEntry,
        params: EditIntervalRoute.Params
    ) {
        // On completion the shared stateRef is set to Updated first. Only after that is the result
        // shown and the screen popped.
        IntervalDetailsScreen(params.timesheetId, params.intervalId, params.date, viewModel = hiltViewModel<IntervalDetailsViewModel>()) {
            stateRef.element = TimesheetEvent.Updated
            hostState.showIntervalResult(it)
            hostState.navHostController.popBackStack()
        }
    }
}
