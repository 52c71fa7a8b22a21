/*
 * A DisposableEffectResult whose dispose does nothing, for effects needing no cleanup.
 */
package app.expenses.currencypicker

import androidx.compose.runtime.DisposableEffectResult

internal class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {
        // No-op
    }
}
