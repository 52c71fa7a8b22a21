package app.capture

import app.async.AsyncState

object LatestStateSelector : (AsyncState, AsyncState) -> AsyncState {
    override fun invoke(old: AsyncState, new: AsyncState): AsyncState {
        // Always keeps the newer state and ignores the old one.
        return new
    }
}
