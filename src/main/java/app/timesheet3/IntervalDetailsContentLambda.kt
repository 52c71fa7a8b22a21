/*
 * Shows the interval details screen for the timesheet id and date given in the route parameters.
 * On any result it marks the shared reference as Updated, hands the event to the host state to
 * show, then pops the nested back stack to return to the previous destination.
 */
package app.timesheet3

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.intervals.IntervalDetailsScreen
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import kotlin.jvm.internal.Ref
import timesheets.domain.TimesheetEvent

internal class IntervalDetailsContentLambda(
    private val updatedState: Ref.ObjectRef<TimesheetEvent?>,
    private val hostState: TimesheetDetailsHostState,
) {
    @Composable
    operator fun invoke(
        entry: NavBackStackEntry,
        params: IntervalCreateRoute.Params,
    ) {
        // Resolved through Hilt for the current view model store owner, so recompositions reuse
        // one instance.
        val viewModel = hiltViewModel<IntervalDetailsViewModel>()

        IntervalDetailsScreen(
            params.timesheetId,
            date = params.date,
            viewModel = viewModel,
            onResult = { event ->
                updatedState.element = TimesheetEvent.Updated
                hostState.showIntervalResult(event)
                hostState.navHostController.popBackStack()
            },
        )
    }
}
