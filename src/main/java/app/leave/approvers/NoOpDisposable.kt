/*
 * Disposal result for effects with nothing to release; dispose does nothing.
 */
package app.leave.approvers

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
