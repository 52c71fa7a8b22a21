package app.ui

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A double tap animates the scale to the value [scale] returns at that moment.
 */
internal fun ScaleGestureInput(
    coroutineScope: CoroutineScope,
    state: ZoomableState,
    scale: () -> Float,
): suspend PointerInputScope.() -> Unit = {
    detectTapGestures(
        onDoubleTap = {
            coroutineScope.launch { state.animateScaleTo(scale(), spring(), 0f) }
        },
    )
}
