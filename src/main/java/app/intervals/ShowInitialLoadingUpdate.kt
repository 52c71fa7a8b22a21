package app.intervals

import app.async.AsyncState

/**
 * Set the interval details to loading.
 */
object ShowInitialLoadingUpdate : (IntervalDetailsViewState) -> IntervalDetailsViewState {
    /**
     * Only intervalDetails changes; all other state fields are kept.
     */
    override fun invoke(state: IntervalDetailsViewState) =
        state.copy(
            intervalDetails = AsyncState.loading()
        )
}
