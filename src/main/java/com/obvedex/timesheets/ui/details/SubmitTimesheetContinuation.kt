/*
 * Sets actionInProgress to Submit, then asks the screen for confirmation or submits directly, and
 * afterwards resets the marker through ClearSubmitState. A null approver list is passed on
 * unchanged to both isDeletable and submitTimesheet.
 */
package com.obvedex.timesheets.ui.details

import app.domain.model.TimesheetSummary
import app.leave4.Approver
import app.timesheets.details.ApprovalItem as PendingAction
import app.timesheets.details.TimesheetDetailsViewState

/**
 * Asks for confirmation or submits the timesheet, tracking the pending action in state.
 */
internal object SubmitTimesheetContinuation : Function1<TimesheetDetailsViewState, TimesheetDetailsViewState> {
    override fun invoke(it: TimesheetDetailsViewState): TimesheetDetailsViewState {
        return it.copy(actionInProgress = PendingAction.Submit)
    }

    suspend fun submitTimesheet(viewModel: TimesheetDetailsViewModel, timesheet: TimesheetSummary, items: List<Approver>?) {
        viewModel.updateState(SubmitTimesheetContinuation)
        // When isDeletable accepts the list, nothing is submitted here and only a
        // ConfirmSubmission event goes out.
        if (viewModel.isDeletable(items)) {
            viewModel.eventChannel.trySend(TimesheetDetailsEvent.ConfirmSubmission)
        } else {
            viewModel.submitTimesheet(timesheet, items)
        }
        // This runs after both branches, so the confirmation path clears the marker without having
        // submitted anything.
        viewModel.updateState(ClearSubmitState)
    }

    object ClearSubmitState : Function1<TimesheetDetailsViewState, TimesheetDetailsViewState> {
        override fun invoke(it: TimesheetDetailsViewState): TimesheetDetailsViewState {
            return it.copy(actionInProgress = null)
        }
    }
}
