package app.ui

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ZoomableBoxSizeUpdater(
    private val zoomState: ZoomableState
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val velocity = zoomState.velocityTracker.calculateVelocity()
        val flingVelocity = Offset(velocity.x, velocity.y)

        // coroutineScope returns only after both decays the fling starts inside it complete.
        coroutineScope {
            ZoomableFlingCoroutine(zoomState, flingVelocity).start(this)
        }
    }
}
