/*
 * Builds the timesheet details navigation graph. When invoked with a NavGraphBuilder, it registers
 * the root details destination and the interval, timeblock, note, approval and decline
 * destinations. Each destination's content is built from the state passed to the constructor. The
 * same hostState reaches every destination, and the same pendingResult reference reaches the
 * details, interval and timeblock screens, so those screens share that mutable state.
 */
package app.timesheet3

import androidx.navigation.NavGraphBuilder
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel
import dev.enro.core.NavigationKey
import dev.enro.core.result.EnroResultChannel
import kotlin.jvm.internal.Ref
import timesheets.domain.TimesheetEvent

/**
 * Implements (NavGraphBuilder) -> Unit, so an instance can be passed wherever a graph-building
 * lambda is expected.
 */
internal class TimesheetNavHostContent(
    private val hostState: TimesheetDetailsHostState,
    private val timesheetDetailsViewModel: TimesheetDetailsViewModel,
    private val timeblockDetailsDestination: EnroResultChannel<Boolean, NavigationKey.WithResult<Boolean>>,
    private val pendingResult: Ref.ObjectRef<TimesheetEvent?>,
    private val onResult: (TimesheetEvent?) -> Unit,
    private val approvalViewModel: TimesheetApprovalDetailsViewModel,
    private val resultCode : Int = 0,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(p1: NavGraphBuilder) {

        TimesheetDetailsKey2.register(
            builder = p1,
            content = { entry, data -> DetailsContentLambda(
                hostState,
                timesheetDetailsViewModel,
                timeblockDetailsDestination,
                pendingResult,
                onResult
            )(entry, data) }
        )

        IntervalCreateRoute.register(
            builder = p1,
            content = { entry, data -> IntervalDetailsContentLambda(pendingResult,hostState)(entry, data) }
        )

        EditIntervalRoute.register(
            builder = p1,
            content = { entry, data -> IntervalDetailsComposable(pendingResult,hostState)(entry, data) }
        )

        CreateTimeblockRoute.register(
            builder = p1,
            content = { entry, data -> TimeblockDetailsComposable(pendingResult,hostState)(entry, data) }
        )

        // Registers the route whose placeholders EditTimeblockAction fills before navigating.
        EditTimeblockKey.register(
            builder = p1,
            content = { entry, data -> TimeblockDetailsWithIdComposable(pendingResult,hostState)(entry, data) }
        )

        NoteCreateRoute.register(
            builder = p1,
            content = { entry, data ->
                CreateTimeblockContent(hostState)(entry, data)
            }
        )

        EditNoteRoute.register(
            builder = p1,
            content = { entry, data ->
                EditNoteContent(hostState)(entry, data)
            }
        )

        ApprovalRoute.register(
            builder = p1,
            content = { entry, data -> ApprovalDetailsContent(hostState, approvalViewModel, onResult,resultCode)(entry, data) }
        )

        DeclineRoute.register(
            builder = p1,
            content = { entry, data -> ApprovalContent(hostState, onResult,resultCode)(entry, data) }
        )
    }
}
