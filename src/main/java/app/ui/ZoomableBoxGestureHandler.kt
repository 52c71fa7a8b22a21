package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ZoomableBoxGestureHandler(
    private val zoomState: ZoomableState,
    private val zoomEnabled: Boolean,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Handles the pointer input for the zoomable image: each gesture is
     * run through the drag detection with the release and drag handlers.
     */
    suspend fun handle(pointerScope: PointerInputScope) {
        val scaleSettleAction = ScaleSettleAction(zoomState, coroutineScope)
        val pointerChangeHandler = PointerChangeHandler(zoomState, coroutineScope, zoomEnabled)
        val resetZoomAction = ResetZoomAction(zoomEnabled, zoomState)

        // Each gesture starts with fresh velocity samples; the loop repeats for the life of the
        // pointer scope, so handle suspends until input is cancelled.
        while (currentCoroutineContext().isActive) {
            resetZoomAction()
            pointerScope.DetectDragCoroutine(scaleSettleAction, pointerChangeHandler)
        }
    }

    private inner class ScaleSettleAction(
        private val zoomState: ZoomableState,
        private val coroutineScope: CoroutineScope
    ) : () -> Unit {
        /**
         * Starts the fling with the tracked velocity when the gesture ends
         * while zoomed in and zooming is enabled.
         */
        override fun invoke() {
            // The comparison is strict: at exactly minScale nothing is launched.
            val isAcceptableScale = zoomState.scale > zoomState.minScale
            if (isAcceptableScale && zoomEnabled) {
                // The fling is launched instead of run inline, so the gesture loop keeps reading
                // events.
                coroutineScope.launch(block = ZoomableBoxSizeUpdater(zoomState))
            }
        }
    }

    private inner class PointerChangeHandler(
        private val zoomState: ZoomableState,
        private val coroutineScope: CoroutineScope,
        private val zoomEnabled: Boolean
    ) : (PointerInputChange, Offset) -> Unit {
        /**
         * Processes pointer movement deltas during gestures and applies
         * them as offset changes while zoomed in.
         */
        override fun invoke(change: PointerInputChange, dragAmount: Offset) {
            // Panning applies only while zoomed past minScale and zoom is enabled. Otherwise drag
            // deltas are ignored.
            val isAcceptableScale = zoomState.scale > zoomState.minScale
            if (isAcceptableScale && zoomEnabled) {
                val launcher = ZoomableBoxOffsetCoroutine(
                    zoomState = zoomState,
                    delta = dragAmount,
                    change = change
                )

                // One coroutine is launched per pointer change, each carrying only its own delta.
                coroutineScope.launch(block = launcher)
            }
        }
    }

    private inner class ResetZoomAction(
        private val zoomEnabled: Boolean,
        private val zoomState: ZoomableState
    ) : () -> Unit {
        /**
         * Clears the velocity tracking of the zoom state when zooming is enabled.
         */
        override fun invoke() {
            if (zoomEnabled) {
                // Clears earlier samples so they do not feed later velocity readings.
                zoomState.velocityTracker.resetTracking()
            }
        }
    }
}
