/*
 * Screen state: asynchronously loaded details plus the action now running, or null.
 */
package app.intervals

import app.async.AsyncState

data class IntervalDetailsViewState(
    val intervalDetails: AsyncState<IntervalDetails> = AsyncState.none(),
    val actionInProgress: IntervalAction? = null
)
