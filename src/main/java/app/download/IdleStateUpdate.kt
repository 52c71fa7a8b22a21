/*
 * A reusable state-update function that ignores its input and always yields the idle state.
 */
package app.download

import app.async.AsyncState

/**
 * Replaces any [AsyncState] with [AsyncState.none].
 */
internal object IdleStateUpdate : (AsyncState<*>) -> AsyncState<Nothing> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") state: AsyncState<*>): AsyncState<Nothing> = AsyncState.none()
}
