package app.intervals

import app.async.AsyncState

/**
 * Set the interval details to loading.
 */
object ShowLoadingUpdate : (IntervalDetailsViewState) -> IntervalDetailsViewState {
    /**
     * Only intervalDetails changes; other fields such as actionInProgress keep their values.
     */
    override fun invoke(state: IntervalDetailsViewState) =
        state.copy(
            intervalDetails = AsyncState.loading()
        )
}
