/*
 * A disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package expenses.mileage.edit

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposableEffect : DisposableEffectResult {
    override fun dispose() {
    }
}
