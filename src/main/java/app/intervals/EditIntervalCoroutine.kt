package app.intervals

import app.async.AsyncState
import app.domain.model.Interval
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

suspend fun EditIntervalCoroutine(
    viewModel: IntervalDetailsViewModel,
    formInput: IntervalDetails
) {
    // A non-null result means the form has validation problems: show that form and stop without
    // saving.
    viewModel.withValidity(formInput)?.let { formInput ->
        // Reset the duration details to the new form state.
        viewModel.updateState {
            it.copy(
                intervalDetails = AsyncState.success(formInput)
            )
        }
        return
    }

    // Show that we are performing an action.
    viewModel.updateState {
        it.copy(
            actionInProgress = IntervalAction.Edit
        )
    }

    // Perform the edit action.
    val result = viewModel.editInterval.editInterval(
        timesheetId = viewModel.timesheetId,
        selectedDate = formInput.date,
        interval = Interval(
            id = viewModel.intervalId ?: error("Missing interval id when editing."),
            startTime = formInput.startTime!!,
            endTime = formInput.endTime!!,
            type = formInput.type,
            totalMilliseconds = formInput.durationDetails.duration,
            isValid = formInput.isValid
        )
    )

    // Log only, so the event and the loading reset below always run.
    result.onFailure {
        ErrorLogger.recordError(it, AppSection.Timesheets)
    }

    // Send the output to the events callback.
    viewModel.actions.trySend(
        ActionResult.ActionResultSuccess(
            success = result.isSuccess,
            type = IntervalAction.Edit
        )
    )

    // Stop showing the loading dialog.
    viewModel.updateState {
        it.copy(
            actionInProgress = null
        )
    }
}
