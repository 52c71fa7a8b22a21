/*
 * Replaces the break kind on the given interval details and publishes the copy to the view model
 * state as a success; times and duration details stay unchanged.
 */
package app.intervals

import app.async.AsyncState
import app.model.BreakKind
import com.obvedex.timesheets.ui.intervals.IntervalDetailsViewModel

class SetIntervalTypeCoroutine(
    private val viewModel: IntervalDetailsViewModel,
    private val type: BreakKind,
) {
    operator fun invoke(scope: IntervalDetails) {

        val updatedDetails = scope.copy(
            type = type,
        )

        viewModel.updateState {
            copy(intervalDetails = AsyncState.success(updatedDetails))
        }
    }
}
