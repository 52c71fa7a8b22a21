/*
 * Disposal side of the lifecycle effect: removes the exact observer instance that
 * LifecycleObserverEffect added, so events stop writing into the state once the effect ends.
 */
package app.ui.effects

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [DisposableEffectResult] which unsubscribes the given lifecycle observer.
 */
class LifecycleObserverHandle(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
