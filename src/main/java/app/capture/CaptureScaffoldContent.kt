/*
 * Composable content that shows the edge overlay for the capturer's ImageCapture use case and
 * writes each edge result it reports into the shared edges state.
 */
package app.capture

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.camera.ui.ReceiptEdgeOverlay
import app.receipt.ReceiptEdges

class CaptureScaffoldContent(
    private val capturer: ReceiptCapturer,
    private val edges: MutableState<ReceiptEdges?>
) {

    @Composable
    operator fun invoke() {
        // The overlay is bound to the same ImageCapture instance that capture() later uses to take
        // the photo.
        ReceiptEdgeOverlay(
            modifier = Modifier.fillMaxSize(),
            imageCaptureUseCase = capturer.imageCapture,
            onReceiptEdgesChanged = StateUpdateAction(edges)
        )
    }

}
