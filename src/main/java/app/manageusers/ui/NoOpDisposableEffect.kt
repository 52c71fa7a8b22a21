/*
 * A disposable-effect result whose dispose step does nothing.
 */
package app.manageusers.ui

internal class NoOpDisposableEffect : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {}
}
