package app.timesheet3

import androidx.navigation.NavGraphBuilder
import androidx.hilt.navigation.compose.hiltViewModel
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel
import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import kotlin.jvm.internal.Ref
import timesheets.domain.TimesheetEvent

/**
 * Builds the nav graph by registering one composable per route. Every screen gets the same
 * hostState, and the same pendingResult object goes to the details, interval and timeblock
 * screens, so a result one sets can be read by another.
 */
internal class TimesheetNavHostContent(
    private val hostState: TimesheetDetailsHostState,
    private val timesheetDetailsViewModel: TimesheetDetailsViewModel,
    private val timeblockDetailsDestination: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>,
    private val pendingResult: Ref.ObjectRef<TimesheetEvent?>,
    private val onResult: (TimesheetEvent?) -> Unit,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(p1: NavGraphBuilder) {

        TimesheetDetailsKey2.register(p1) { entry, params ->
            DetailsContentLambda(
                hostState,
                timesheetDetailsViewModel,
                timeblockDetailsDestination,
                pendingResult,
                onResult
            )(entry, params)
        }

        // Note screens get only hostState, so their outcomes never pass through pendingResult.
        NoteCreateRoute.register(p1) { entry, params -> CreateTimeblockContent(hostState)(entry, params) }

        EditNoteRoute.register(p1) { entry, params -> EditNoteContent(hostState)(entry, params) }

        CreateTimeblockRoute.register(p1) { entry, params -> TimeblockDetailsComposable(pendingResult, hostState)(entry, params) }

        EditTimeblockKey.register(p1) { entry, params -> TimeblockDetailsWithIdComposable(pendingResult, hostState)(entry, params) }

        IntervalCreateRoute.register(p1) { entry, params -> IntervalDetailsContentLambda(pendingResult, hostState)(entry, params) }

        EditIntervalRoute.register(p1) { entry, params -> IntervalDetailsComposable(pendingResult, hostState)(entry, params) }

        // Approval and decline report through onResult instead of pendingResult.
        ApprovalRoute.register(p1) { entry, params ->
            ApprovalDetailsContent(hostState, hiltViewModel<TimesheetApprovalDetailsViewModel>(), onResult, 0)(entry, params)
        }

        DeclineRoute.register(p1) { entry, params -> ApprovalContent(hostState, onResult, 0)(entry, params) }
    }
}
