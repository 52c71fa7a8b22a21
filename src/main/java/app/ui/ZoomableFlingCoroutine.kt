/*
 * Turns a fling velocity into two independent decay animations on the zoomable state's
 * translations, one per axis, each started as its own coroutine in the caller's scope.
 */
package app.ui

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ZoomableFlingCoroutine(
    private val state: ZoomableState,
    private val velocity: Offset,
) {
    // Each axis decays from half of the fling velocity.
    fun start(scope: CoroutineScope): Job {
        scope.launch {
            state.translateY.animateDecay(
                velocity.y / 2,
                animationSpec = exponentialDecay(frictionMultiplier = 1f, absVelocityThreshold = 0.1f),
            )
        }
        // For example, a velocity of (800, -400) decays X from 400 and Y from -200. The returned
        // Job covers only the X animation, while the Y animation runs as a separate coroutine in
        // scope.
        return scope.launch {
            state.translateX.animateDecay(
                velocity.x / 2,
                animationSpec = exponentialDecay(frictionMultiplier = 1f, absVelocityThreshold = 0.1f),
            )
        }
    }
}
