/*
 * Disposal result whose dispose does nothing, for effects needing no cleanup.
 */
package app.capture

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable() : DisposableEffectResult {
    override fun dispose() { }
}
