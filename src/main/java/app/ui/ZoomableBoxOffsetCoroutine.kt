package app.ui

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlinx.coroutines.coroutineScope

private suspend fun ZoomableState.zoomableBoxOffsetCoroutine(
    targetOffset: Long,
    position: PointerInputChange
) {
    // coroutineScope waits for the drag continuation to finish before this position is recorded.
    coroutineScope(ZoomableStateDragContinuation(state = this, targetOffset = targetOffset))
    mutex.addPosition(position.uptimeMillis, position.position)
}
