/*
 * Merge function for two async states that always keeps the newer one.
 */
package app.capture

import app.async.AsyncState

object LatestStateSelector : (AsyncState<Unit>, AsyncState<Unit>) -> AsyncState<Unit> {
    override fun invoke(old: AsyncState<Unit>, new: AsyncState<Unit>): AsyncState<Unit> {
        return new
    }
}
