package app.intervals

import app.async.AsyncState

/**
 * Set the interval details to loading.
 */
object ShowLoadingUpdate : (IntervalUiState) -> IntervalUiState {
    /**
     * Only intervalDetails changes; other fields such as actionInProgress keep their values.
     */
    override fun invoke(state: IntervalUiState) =
        state.copy(
            intervalDetails = AsyncState.loading()
        )
}
