/*
 * Builds a coroutine block that applies a drag delta to the zoom state and waits for it to finish,
 * then records the pointer's uptime and position for velocity tracking.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal fun ZoomableBoxOffsetCoroutine(
    zoomState: ZoomableState,
    delta: Offset,
    change: PointerInputChange
): suspend CoroutineScope.() -> Unit = {
    coroutineScope { with(ZoomableStateDragContinuation(zoomState, delta)) { drag() } }
    zoomState.velocityTracker.addPosition(change.uptimeMillis, change.position)
}
