package app.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pans the content by each drag while it is zoomed past [ZoomableState.minScale] and zooming is
 * enabled; otherwise drags are left to the content (e.g. to scroll the pages).
 */
internal fun ZoomGestureInput(
    state: ZoomableState,
    zoomEnabled: Boolean,
    coroutineScope: CoroutineScope,
): suspend PointerInputScope.() -> Unit = {
    detectDragGestures { change, dragAmount ->
        if (state.scale > state.minScale && zoomEnabled) {
            change.consume()
            coroutineScope.launch {
                with(ZoomableStateDragContinuation(state, dragAmount)) { drag() }
            }
        }
    }
}
