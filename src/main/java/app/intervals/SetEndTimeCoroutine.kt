/*
 * Applies a picked end time to the given interval details and publishes the copy to the view
 * model's state as a success. The end is clamped so it is never before the start, then the
 * duration is recomputed and rated by the view model.
 */
package app.intervals

import app.async.AsyncState
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import java.time.Duration
import java.time.LocalTime

class SetEndTimeCoroutine(
    private val time: LocalTime,
    private val viewModel: IntervalDetailsViewModel,
) {
    operator fun invoke(scope: IntervalDetails) {

        val startTime = scope.startTime

        // The end time never goes before the start time
        val endTime = if (startTime == null || !startTime.isAfter(time)) {
            time
        } else {
            startTime
        }

        // Without a start the duration is zero; start 09:00 with picked 08:30 clamps the end to
        // 09:00, giving 0 ms.
        val duration = Duration.between(startTime ?: endTime, endTime).toMillis()
        val durationDetails = viewModel.validityFor(duration)

        val newDetails = scope.copy(
            endTime = endTime,
            durationDetails = durationDetails,
        )

        viewModel.updateState {
            copy(intervalDetails = AsyncState.success(newDetails))
        }
    }
}
