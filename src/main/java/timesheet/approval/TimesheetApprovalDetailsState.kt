/*
 * Holds the details screen's UI handles and ties them to the view model. Construction starts the
 * first load and subscribes to result events in the caller's scope. A successful approve is
 * reported through onResult as Approved, and any other result, including a failed approve, calls
 * onDismiss.
 */
package timesheet.approval

import androidx.compose.material.ScaffoldState
import com.obvedex.timesheets.ui.approval.TimesheetApprovalDetailsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timesheets.domain.TimesheetEvent
import androidx.compose.foundation.lazy.LazyListState

class TimesheetApprovalDetailsState(
    val scaffoldState: ScaffoldState,
    val scrollState: LazyListState,
    coroutineScope: CoroutineScope,
    val timesheetId: String,
    val viewModel: TimesheetApprovalDetailsViewModel,
    val onResult: (event: TimesheetEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    init {
        // The first load passes refresh as false, so the repository is asked with includeDetails
        // false.
        viewModel.load(timesheetId, refresh = false)

        // Events are collected in coroutineScope, so they stop being handled once that scope is
        // cancelled.
        viewModel.events.onEach { event: ApprovalAction2 ->
            when (event) {
                is ApprovalAction2.ActionResult -> {
                    if (event.actionType == ApprovalAction.Approve && event.success) {
                        onResult(TimesheetEvent.Approved)
                    } else {
                        onDismiss()
                    }
                }
            }
        }.launchIn(coroutineScope)
    }

    /** The approve error's "try again". */
    fun onApproveAgain() = viewModel.approve(timesheetId)
}
