/*
 * Holds the states the timesheet details screen needs and turns its view model's events into
 * navigation, alerts and snackbars. Construction starts the load of the timesheet and collects the
 * events in coroutineScope for as long as that scope lives. A successful delete or submit ends
 * with onResult, while a successful revert keeps the screen and reloads it. Each failure shows an
 * alert whose retry repeats the failed action.
 */
package com.obvedex.timesheets.ui.details

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ScaffoldState
import app.timesheets.details.ApprovalItem
import app.timesheets.details.ClearErrorAction
import app.timesheets.details.ClearMessageAction
import app.timesheets.details.ShowAlertContinuation
import app.timesheets.details.ShowSnackbarContinuation
import app.ui.BottomSheetLayoutStateHolder
import app.ui.error.ActionDialogState2
import com.obvedex.payday.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timesheets.domain.TimesheetEvent

/**
 * What the timesheet details screen holds: its scaffold, list, sheet and dialog states, and the
 * view model whose one-off events it turns into results, alerts and snackbars.
 */
internal class TimesheetDetailsState(
    val scaffoldState: ScaffoldState,
    val scrollState: LazyListState,
    val bottomSheetLayout: BottomSheetLayoutStateHolder,
    val actionDialogState: ActionDialogState2,
    val coroutineScope: CoroutineScope,
    val timesheetId: String,
    timesheetDetailsViewModel: TimesheetDetailsViewModel,
    val context: Context,
    val onResult: (TimesheetEvent) -> Unit,
    val onPickApprovers: () -> Unit,
) {
    val viewModel: TimesheetDetailsViewModel = timesheetDetailsViewModel

    init {
        viewModel.loadTimesheet(timesheetId)
        coroutineScope.launch { viewModel.events.collect(::onEvent) }
    }

    fun clearError() = ClearErrorAction(this).invoke()

    fun reload() = ClearMessageAction(this).invoke()

    /**
     * collect handles events one at a time, so the next event waits while this function is
     * suspended.
     */
    private suspend fun onEvent(event: TimesheetDetailsEvent) {
        when (event) {
            // A validation failure lists the issue titles one per line, or falls back to the
            // generic message when there are none. Its retry submits again.
            TimesheetDetailsEvent.ConfirmSubmission -> onPickApprovers()
            is TimesheetDetailsEvent.SubmissionFailed -> ShowAlertContinuation(
                this,
                event.validationIssues.joinToString("\n") { it.title }.ifEmpty { context.getString(R.string.ts_validation_error_message) },
            ) { viewModel.submitCurrentTimesheet() }.run()
            is TimesheetDetailsEvent.ActionResult -> if (event.success) {
                when (event.type) {
                    ApprovalItem.Delete -> onResult(TimesheetEvent.Deleted)
                    ApprovalItem.Submit -> onResult(TimesheetEvent.Submitted)
                    // After a revert the screen stays: the result is reported, the timesheet
                    // reloaded and a snackbar confirms it.
                    ApprovalItem.Revert -> {
                        onResult(TimesheetEvent.Reverted)
                        viewModel.loadTimesheet(timesheetId)
                        ShowSnackbarContinuation(this, context.getString(R.string.ts_success_revert_timesheet_message)).run()
                    }
                }
            } else {
                // Each failed action gets its own message, and the alert's retry below runs that
                // same action again.
                val message = when (event.type) {
                    ApprovalItem.Delete -> R.string.ts_failure_delete_timesheet_message
                    ApprovalItem.Revert -> R.string.ts_failure_revert_timesheet_message
                    ApprovalItem.Submit -> R.string.ts_failure_submit_timesheet_message
                }
                ShowAlertContinuation(this, context.getString(message)) {
                    when (event.type) {
                        ApprovalItem.Delete -> viewModel.deleteCurrentTimesheet()
                        ApprovalItem.Revert -> viewModel.revertCurrentTimesheet()
                        ApprovalItem.Submit -> viewModel.submitCurrentTimesheet()
                    }
                }.run()
            }
        }
    }
}
