/*
 * Jumps to the target scale without animating, clamped to minScale..maxScale; 5 with max 3 gives
 * 3.
 */
package app.ui

import kotlinx.coroutines.coroutineScope

suspend fun ZoomableState.snapScaleTo(
    targetScale: Float,
) {
    coroutineScope {
        val clampedScale = targetScale.coerceIn(minScale, maxScale)
        scaleAnimatable.snapTo(clampedScale)
    }
}
