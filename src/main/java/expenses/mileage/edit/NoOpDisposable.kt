/*
 * Dispose result with nothing to release, returned by effects that leave no cleanup.
 */
package expenses.mileage.edit

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
