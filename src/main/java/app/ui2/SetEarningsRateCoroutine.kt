/*
 * Follows the same path as the duration setter, but for the earnings rate: it copies the state,
 * validates only if results already exist, and publishes success.
 */
package app.ui2

import app.async.AsyncState
import app.domain.model.IdNamePair
import com.obvedex.timesheets.ui.timeblocks.TimeblockDetailsViewModel

internal final class SetEarningsRateCoroutine(private val earningsRate: IdNamePair, private val model: TimeblockDetailsViewModel) : suspend (TimeblockDetailsViewState) -> Unit {
    override suspend fun invoke(state: TimeblockDetailsViewState) {
        var newState = state.copy(selectedEarningsRate = earningsRate)
        // Re-validate only when the state already carries validation results
        if (state.invalidInputs != null) {
            // Until invalidInputs is non-null, picking a rate publishes the state without running
            // validation.
            newState = model.validate(newState)
        }
        model.setState(AsyncState.success(newState))
    }
}
