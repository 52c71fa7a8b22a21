/*
 * Marks a delete as pending in the view state, calls the view model's delete, clears the mark and
 * sends the outcome as an event. The object is the reducer that sets the mark, and
 * ClearDeleteState is the reducer that removes it. deleteTimesheet applies them in that order
 * around the suspending call.
 */
package com.obvedex.timesheets.ui.details

import app.timesheets.details.ApprovalItem as PendingAction
import app.timesheets.details.TimesheetDetailsViewState
import errorreporting.AppSection
import errorreporting.ErrorLogger
import app.domain.model.TimesheetSummary

/**
 * Deletes the timesheet, tracks the pending action in state and reports the result.
 */
internal object DeleteTimesheetContinuation : Function1<TimesheetDetailsViewState, TimesheetDetailsViewState> {
    override fun invoke(it: TimesheetDetailsViewState): TimesheetDetailsViewState {
        return it.copy(actionInProgress = PendingAction.Delete)
    }

    suspend fun deleteTimesheet(viewModel: TimesheetDetailsViewModel, timesheet: TimesheetSummary) {
        viewModel.updateState(DeleteTimesheetContinuation)
        // The result holds either success or the thrown cause, which is logged before the event is
        // sent.
        val result = viewModel.deleteTimesheet(timesheet.id)
        viewModel.updateState(ClearDeleteState)
        result.exceptionOrNull()?.let { ErrorLogger.recordError(it, AppSection.Timesheets) }
        // trySend does not suspend, and it drops the event if the channel cannot take it.
        viewModel.eventChannel.trySend(
            TimesheetDetailsEvent.ActionResult(
                type = PendingAction.Delete,
                success = result.isSuccess
            )
        )
    }

    object ClearDeleteState : Function1<TimesheetDetailsViewState, TimesheetDetailsViewState> {
        override fun invoke(it: TimesheetDetailsViewState): TimesheetDetailsViewState {
            return it.copy(actionInProgress = null)
        }
    }
}
