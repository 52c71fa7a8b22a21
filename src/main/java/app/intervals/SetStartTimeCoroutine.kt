/*
 * Applies a picked start time to the given interval details and publishes the copy to the view
 * model's state as a success. The start is clamped so it is never after the end, then the duration
 * is recomputed and rated by the view model.
 */
package app.intervals

import app.async.AsyncState
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel
import java.time.Duration
import java.time.LocalTime

class SetStartTimeCoroutine(
    private val time: LocalTime,
    private val viewModel: IntervalDetailsViewModel,
) {
    operator fun invoke(scope: IntervalDetails) {

        val endTime = scope.endTime

        // The start time never goes after the end time
        val startTime = if (endTime == null || !endTime.isBefore(time)) {
            time
        } else {
            endTime
        }

        // Without an end the duration is zero; end 17:00 with picked 17:30 clamps the start to
        // 17:00, giving 0 ms, while picked 16:00 gives 3,600,000 ms.
        val duration = Duration.between(startTime, endTime ?: startTime).toMillis()
        val durationDetails = viewModel.validityFor(duration)

        val newDetails = scope.copy(
            startTime = startTime,
            durationDetails = durationDetails,
        )

        viewModel.updateState {
            copy(intervalDetails = AsyncState.success(newDetails))
        }
    }
}
