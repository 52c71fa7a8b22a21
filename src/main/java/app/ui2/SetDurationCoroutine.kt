/*
 * Replaces only the duration in the current view state through a data class copy and publishes the
 * result as success.
 */
package app.ui2

import app.async.AsyncState
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel
import java.time.Duration

internal final class SetDurationCoroutine(private val duration: Duration, private val model: TimeblockDetailsViewModel) : suspend (TimeblockDetailsViewState) -> Unit {
    override suspend fun invoke(state: TimeblockDetailsViewState) {
        var newState = state.copy(duration = duration)
        // Re-validate only when the state already carries validation results
        if (state.invalidInputs != null) {
            // validate receives the updated copy, so its result reflects the new duration.
            newState = model.validate(newState)
        }
        model.setState(AsyncState.success(newState))
    }
}
