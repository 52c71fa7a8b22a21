package app.intervals

import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

suspend fun DeleteIntervalCoroutine(viewModel: IntervalDetailsViewModel, formInput: IntervalDetails) {
    // Show that we are performing an action.
    viewModel.updateState {
        it.copy(
            actionInProgress = IntervalAction.Delete
        )
    }

    // Perform the delete action.
    val result = viewModel.deleteInterval.deleteInterval(
        timesheetId = viewModel.timesheetId,
        selectedDate = formInput.date,
        intervalId = viewModel.intervalId ?: error("Missing interval id when deleting."),
        widgetType = formInput.type
    )

    // Log only; the outcome goes out through isSuccess and the loading flag is still cleared.
    result.onFailure {
        ErrorLogger.recordError(it, AppSection.Timesheets)
    }

    // Send the output to the events callback.
    viewModel.actions.trySend(
        ActionResult.ActionResultSuccess(
            success = result.isSuccess,
            type = IntervalAction.Delete
        )
    )

    // Stop showing the loading dialog.
    viewModel.updateState {
        it.copy(
            actionInProgress = null
        )
    }
}
