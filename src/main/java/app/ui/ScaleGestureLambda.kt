/*
 * Builds a gesture callback that takes a scale factor, an offset and a rotation and, when enabled,
 * zooms a shared ZoomableState.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ScaleGestureLambda(
    zoomableState: ZoomableState,
    coroutineScope: CoroutineScope,
    consumptionMap: Boolean
): (Float, Offset, Float) -> Unit {
    // When consumptionMap is false, each call does nothing; only scaleFactor is passed on.
    return { scaleFactor, offset, rotation ->
        if (consumptionMap) {
            // Each call launches its own coroutine, so rapid gestures can queue several scale
            // updates.
            coroutineScope.launch {
                ZoomScaleSuspend(zoomableState, scaleFactor)
            }
        }
    }
}
