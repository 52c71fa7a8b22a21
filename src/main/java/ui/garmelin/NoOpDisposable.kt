/*
 * A DisposableEffect result whose dispose does nothing, for effects that need no cleanup.
 */
package ui.garmelin

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
