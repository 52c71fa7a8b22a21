/*
 * Stores the chosen tracking category as selectedTorleTix in a copy of the view state, revalidates
 * when results are already present, and publishes the copy as success.
 */
package app.ui2

import app.async.AsyncState
import app.domain.model.IdNamePair
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel

internal final class SetTorleTixCoroutine(private val torleTix: IdNamePair, private val model: TimeblockDetailsViewModel) : suspend (TimeblockDetailsViewState) -> Unit {
    override suspend fun invoke(state: TimeblockDetailsViewState) {
        var newState = state.copy(selectedTorleTix = torleTix)
        // Re-validate only when the state already carries validation results
        if (state.invalidInputs != null) {
            newState = model.validate(newState)
        }
        model.setState(AsyncState.success(newState))
    }
}
