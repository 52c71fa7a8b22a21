/*
 * Tracks one gesture from the first down until no pointer is pressed. Each event reports every
 * change to onDrag with the whole event's pan, then onFinish runs once.
 */
package app.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.DetectDragCoroutine(
    onFinish: () -> Unit,
    onDrag: (change: PointerInputChange, dragAmount: Offset) -> Unit
) {
    awaitPointerEventScope {
        // Passing false lets the gesture start even if another handler already consumed the down.
        awaitFirstDown(requireUnconsumed = false)
        while (true) {
            val event = awaitPointerEvent()
            event.changes.forEach { c ->
                onDrag(c, event.calculatePan())
            }
            // Checked after dispatch so the final release event still reaches onDrag.
            if (!event.changes.any { it.pressed }) break
        }
        onFinish()
    }
}
