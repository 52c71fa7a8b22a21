/*
 * Multiplies the current scale by the factor and snaps straight to it, so scale 2 with factor 1.5
 * becomes 3.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal suspend fun CoroutineScope.ZoomScaleSuspend(
    zoomableState: ZoomableState,
    scaleFactor: Float
) {
    val targetScale = (zoomableState.scale * scaleFactor)
    coroutineScope {
        zoomableState.snapScaleTo(targetScale)
    }
}
