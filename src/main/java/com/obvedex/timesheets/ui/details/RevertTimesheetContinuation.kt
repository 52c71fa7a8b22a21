/*
 * Mirrors the delete flow for reverts. The object sets actionInProgress to Revert, the view model
 * performs the revert, and ClearRevertState resets the marker. Any failure is logged under the
 * Timesheets section, and an ActionResult carrying the success flag is then sent to the screen.
 */
package com.obvedex.timesheets.ui.details

import app.domain.model.TimesheetSummary
import app.timesheets.details.ApprovalItem as PendingAction
import app.timesheets.details.TimesheetDetailsViewState
import errorreporting.AppSection
import errorreporting.ErrorLogger

/**
 * Executes revert call and updates state.
 */
internal object RevertTimesheetContinuation : Function1<TimesheetDetailsViewState, TimesheetDetailsViewState> {
    override fun invoke(it: TimesheetDetailsViewState): TimesheetDetailsViewState {
        return it.copy(actionInProgress = PendingAction.Revert)
    }

    suspend fun revertTimesheet(viewModel: TimesheetDetailsViewModel, timesheet: TimesheetSummary) {
        viewModel.updateState(RevertTimesheetContinuation)
        // Revert goes through RevertTimesheet, as delete goes through DeleteTimesheet.
        val result = viewModel.revertTimesheet(timesheet.id)
        // The marker is cleared before logging or sending, so the state no longer shows a pending
        // revert when the screen handles the event.
        viewModel.updateState(ClearRevertState)
        result.exceptionOrNull()?.let { ErrorLogger.recordError(it, AppSection.Timesheets) }
        // trySend returns at once and ignores whether the channel accepted the event.
        viewModel.eventChannel.trySend(
            TimesheetDetailsEvent.ActionResult(
                type = PendingAction.Revert,
                success = result.isSuccess
            )
        )
    }

    object ClearRevertState : Function1<TimesheetDetailsViewState, TimesheetDetailsViewState> {
        override fun invoke(it: TimesheetDetailsViewState): TimesheetDetailsViewState {
            return it.copy(actionInProgress = null)
        }
    }
}
