package app.intervals

import app.async.AsyncState

/**
 * Set the interval details to loading.
 */
object ShowInitialLoadingUpdate : (IntervalUiState) -> IntervalUiState {
    /**
     * Only intervalDetails changes; all other state fields are kept.
     */
    override fun invoke(state: IntervalUiState) =
        state.copy(
            intervalDetails = AsyncState.loading()
        )
}
