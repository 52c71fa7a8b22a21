/*
 * Effect result with an empty dispose, for effects that need no cleanup.
 */
package app.expenses.items

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
