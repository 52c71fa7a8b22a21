package app.ui

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ZoomableBoxSizeUpdater(
    private val zoomState: ZoomableState
)  {
    suspend operator fun invoke(scope: CoroutineScope) {
        val size = zoomState.bounds.size
        val boxSize = Size(size.width.toFloat(), size.height.toFloat())

        // coroutineScope returns only after fitContent and any work started inside it completes.
        coroutineScope {
            zoomState.fitContent(boxSize)
        }
    }
}
