package app.preview

import app.async.AsyncState

private typealias State = AsyncState<RestrictedAccessState>

/**
 * A reduce function that just replaces the current state with the new one.
 */
internal object ReplaceStateFunction : (State, State) -> State {
    /**
     * lastState is ignored, so each new state fully overwrites the previous one.
     */
    override fun invoke(lastState: State, newState: State): State {
        return newState
    }
}
