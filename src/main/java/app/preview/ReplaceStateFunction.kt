package app.preview

import app.async.AsyncState

/**
 * A reduce function that just replaces the current state with the new one.
 */
internal object ReplaceStateFunction : (AsyncState, AsyncState) -> AsyncState {
    /**
     * lastState is ignored, so each new state fully overwrites the previous one.
     */
    override fun invoke(lastState: AsyncState, newState: AsyncState): AsyncState {
        return newState
    }
}
