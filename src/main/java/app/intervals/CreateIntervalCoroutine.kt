package app.intervals

import app.async.AsyncState
import app.domain.model.IntervalForCreation
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger

suspend fun CreateIntervalCoroutine(
    viewModel: IntervalDetailsViewModel,
    formInput: IntervalDetails
) {
    // A non-null result means the form has validation problems: show that form and stop before
    // anything is created.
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
        // Set before the suspending call so loading shows for its whole length.
        it.copy(
            actionInProgress = IntervalAction.Create
        )
    }

    // Perform the create action.
    val result = viewModel.createInterval.createInterval(
        timesheetId = viewModel.timesheetId,
        selectedDate = formInput.date,
        intervalForCreation = IntervalForCreation(
            startTime = formInput.startTime!!,
            endTime = formInput.endTime!!,
            type = formInput.type,
            totalMilliseconds = formInput.durationDetails.duration
        )
    )

    // Failures are only logged, not rethrown, so the event below and the reset still run.
    result.onFailure {
        ErrorLogger.recordError(it, AppSection.Timesheets)
    }

    // Send the output to the events callback.
    viewModel.actions.trySend(
        ActionResult.ActionResultSuccess(
            success = result.isSuccess,
            type = IntervalAction.Create
        )
    )

    // Stop showing the loading dialog.
    viewModel.updateState {
        it.copy(
            actionInProgress = null
        )
    }
}
