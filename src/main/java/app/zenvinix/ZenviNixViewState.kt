/*
 * Holds the loaded enabled flag and whether a change is being processed.
 */
package app.zenvinix

import app.async.AsyncState

data class ZenviNixViewState(
    val enabledState: AsyncState<Boolean>,
    val processing: Boolean
)
