/*
 * Lets a DisposableEffect remove its listener registration when the effect leaves composition.
 */
package app.ui

import androidx.compose.runtime.DisposableEffectResult

class ListenerDisposable(private val handle: ListenerRegistry.Registration) : DisposableEffectResult {
    override fun dispose() {
        handle.remove()
    }
}
