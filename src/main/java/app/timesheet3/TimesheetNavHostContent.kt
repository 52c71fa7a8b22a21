package app.timesheet3

import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import com.obvedex.timesheets.ui.details.TimesheetDetailsViewModel
import dev.zalvator.core.NavigationKey
import dev.zalvator.core.result.b_2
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
    private val timeblockDetailsDestination: b_2<Boolean, NavigationKey.WithResult<Boolean>>,
    private val pendingResult: Ref.ObjectRef<TimesheetEvent?>,
    private val onResult: (TimesheetEvent) -> Unit,
    private val approvalViewModel: TimesheetApprovalDetailsViewModel,
    private val resultCode : Int,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(p1: NavGraphBuilder) {

        TimesheetDetailsKey2.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(1768677452, true, DetailsContentLambda(
                hostState,
                timesheetDetailsViewModel,
                timeblockDetailsDestination,
                pendingResult,
                onResult
            ))
        )

        IntervalCreateRoute.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(1788234359, true, IntervalDetailsContentLambda(pendingResult,hostState))
        )

        EditIntervalRoute.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(-84979178, true, IntervalDetailsComposable(pendingResult,hostState))
        )

        CreateTimeblockRoute.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(-1958192715, true, TimeblockDetailsComposable(pendingResult,hostState))
        )

        EditTimeblockKey.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(463561044, true, TimeblockDetailsWithIdComposable(pendingResult,hostState))
        )

        // Note screens get only hostState, so their outcomes never pass through pendingResult.
        NoteCreateRoute.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(
                -1409652493,
                true,
                CreateTimeblockContent(hostState)
            )
        )

        EditNoteRoute.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(
                1012101266,
                true,
                EditNoteContent(hostState)
            )
        )

        // Approval and decline report through onResult with resultCode instead of pendingResult.
        ApprovalRoute.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(-859909649, true, ApprovalDetailsContent(hostState, approvalViewModel, onResult,resultCode))
        )

        DeclineRoute.register(
            navGraphBuilder = p1,
            content = composableLambdaInstance(1561844110, true, ApprovalContent(hostState, onResult,resultCode))
        )
    }
}
