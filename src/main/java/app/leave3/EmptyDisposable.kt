/*
 * Empty DisposableEffectResult whose dispose call does nothing.
 */
package app.leave3

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {}
}
