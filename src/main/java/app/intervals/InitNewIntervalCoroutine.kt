/*
 * Builds default details for a new interval on the given date and stores them in the view model's
 * state. The interval type comes from the view model's type resolver; if that call fails, the
 * error is logged and stored as an error state instead. New details have no times yet, a zero
 * duration flagged as a warning, and cannot be deleted.
 */
package app.intervals

import app.async.AsyncState
import app.model.BreakKind
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.util.Date

/**
 * Create default details for the interval.
 */
suspend fun InitNewIntervalCoroutine(viewModel: IntervalDetailsViewModel, date: Date) {
    viewModel.resolveNewIntervalType.resolveType(
        timesheetId = viewModel.timesheetId,
        selectedDate = date
    ).let { result ->
        result.onFailure { throwable ->
            ErrorLogger.recordError(throwable, AppSection.Timesheets)

            viewModel.updateState {
                it.copy(
                    intervalDetails = AsyncState.error(
                        exception = throwable
                    )
                )
            }
        }

        if (result.isSuccess) {
            // A successful result that holds null falls back to the Work kind.
            IntervalDetails(
                date = date,
                startTime = null,
                endTime = null,
                type = result.getOrNull() ?: BreakKind.Work,
                canDelete = false,
                durationDetails = DurationDetails(
                    duration = 0,
                    validity = IntervalValidity.Warning
                ),
                isValid = true
            ).let { intervalDetails ->
                viewModel.updateState {
                    it.copy(
                        intervalDetails = AsyncState.success(intervalDetails)
                    )
                }
            }
        }
    }
}
