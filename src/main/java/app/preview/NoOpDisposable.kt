package app.preview

import androidx.compose.runtime.DisposableEffectResult

/**
 * A disposable effect result whose disposal does nothing.
 */
class NoOpDisposable : DisposableEffectResult {
    /**
     * Nothing to release; the effect only starts a load.
     */
    override fun dispose() {}
}
