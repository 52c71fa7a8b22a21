/*
 * Loads a saved interval by id for a timesheet and day, then publishes it into the view model's
 * state as interval details. If the lookup fails, the error is logged and stored as an error
 * state. If it succeeds, the result becomes editable details: the duration comes from the stored
 * start and end times, and the validity comes from the view model.
 */
package app.intervals

import app.async.AsyncState
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.time.Duration
import java.util.Date

/**
 * Load the existing interval.
 */
suspend fun InitExistingIntervalCoroutine(
    viewModel: IntervalDetailsViewModel,
    timesheetId: String,
    startDate: Date,
    intervalId: String
) {
    viewModel.getIntervalWithDay.getIntervalWithDay(
        timesheetId,
        intervalId,
        startDate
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

        // The failure branch above has already written the error state, so this branch only runs
        // on success, and getOrThrow cannot throw here.
        if (result.isSuccess) {
            result.getOrThrow().let { intervalWithDay ->
                // Init existing interval.
                val interval = intervalWithDay.interval

                val startTime = interval.startTime
                val endTime = interval.endTime

                // The duration is recomputed from the two times; for example, 09:00 to 10:30 gives
                // 5,400,000 ms.
                val durationInMilliseconds =
                    Duration.between(startTime, endTime).toMillis()

                // canDelete = true marks these details as loaded from a saved interval.
                IntervalDetails(
                    date = startDate,
                    startTime = startTime,
                    endTime = endTime,
                    type = interval.type,
                    canDelete = true,
                    durationDetails = viewModel.validityFor(durationInMilliseconds),
                    isValid = interval.isValid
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
}
