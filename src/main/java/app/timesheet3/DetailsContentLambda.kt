/*
 * Wraps the timesheet details screen in a composable call that takes a back stack entry and Unit,
 * sends its details actions to navigation, and sorts its results. Reverted and Updated events are
 * written into the shared reference and wait there. Any other event ends the flow at once through
 * onFinish.
 */
package app.timesheet3

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.timesheets.details.showTimesheetDetails
import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel
import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import kotlin.jvm.internal.Ref
import timesheets.domain.TimesheetEvent

class DetailsContentLambda(
    private val hostState: TimesheetDetailsHostState,
    private val viewModel: TimesheetDetailsViewModel,
    private val resultChannel: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>,
    private val updatedState: Ref.ObjectRef<TimesheetEvent?>,
    private val onFinish: (TimesheetEvent?) -> Unit,
) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry, unused: Unit) {
        showTimesheetDetails(
            timesheetId = hostState.timesheetId,
            viewModel = viewModel,
            onTimesheetDetailsAction = { action -> action.navigate(hostState, resultChannel) },
            onResult = { event ->
                when (event) {
                    // Only these two are held, so a later event of either kind overwrites the
                    // earlier one in the reference.
                    TimesheetEvent.Reverted,
                    TimesheetEvent.Updated,
                    -> updatedState.element = event // we keep this state, but don't call back.
                    else -> onFinish(event)
                }
            },
        )
    }
}
