package app.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.IntState

// Keeps the scaled content centred by limiting the offset to half of the overflow on each axis.
suspend fun ZoomableBoxCenterJob(state: ZoomableState, scope: BoxWithConstraintsScope, w: IntState, h: IntState) {
    // Example: scale 2, width 300, maxWidth 400 gives overflow 200 and a limit of 100. Negative
    // overflow means the content fits and is clamped to 0.
    var overflowWidth = state.scale * w.intValue - scope.constraints.maxWidth
    if (overflowWidth < 0.0f) {
        overflowWidth = 0.0f
    }
    val sx = overflowWidth / 2.0f
    var overflowHeight = state.scale * h.intValue - scope.constraints.maxHeight
    if (overflowHeight < 0.0f) {
        overflowHeight = 0.0f
    }
    state.updateBounds(sx, overflowHeight / 2.0f)
}
