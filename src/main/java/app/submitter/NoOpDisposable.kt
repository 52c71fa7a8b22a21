/*
 * Effect result whose dispose does nothing; the picker's load effect returns it.
 */
package app.submitter

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {}
}
