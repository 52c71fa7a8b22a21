/*
 * Takes a still photo with CameraX into a temporary file and passes the resulting URIs to
 * onProceed on the main thread. capture sets the capturing flag, which turns repeated calls into
 * no-ops, and runs the capture callback on a single-thread executor. deliverResult may be called
 * from any thread: off the main looper it reposts itself through the handler. The flag is cleared
 * only after onProceed has run there.
 */
package app.capture

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.mutableStateOf
import app.expenses.core.ReceiptFiles
import app.ui.error.ActionDialogState2
import errorreporting.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Executors

class ReceiptCapturer(
    val view: View,
    val context: Context,
    val onSkip: () -> Unit,
    val actionDialogState: ActionDialogState2,
    val scaffoldState: ScaffoldState,
    val coroutineScope: CoroutineScope,
    val onProceed: (original: Uri, edited: Uri?) -> Unit
) {
    /**
     * Posts deliverResult back onto the main thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Compose state, so the UI can observe when a capture is in progress.
     */
    val capturing = mutableStateOf(false)
    /**
     * The callback runs here, not on the main thread.
     */
    private val captureExecutor = Executors.newSingleThreadExecutor()
    /**
     * Asks for 1000x1333, a 3:4 portrait frame, and favours latency over quality.
     */
    val imageCapture = ImageCapture.Builder()
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        .setTargetResolution(Size(1000, 1333))
        .build()

    companion object

    fun isCapturing() = capturing.value
    fun capture() {
        if (isCapturing()) {
            return
        }
        capturing.value = true
        ErrorLogger.logMessage("CameraX -> Capturing")
        val photoFile = ReceiptFiles.createTempImageFile(context)
        val metadata = ImageCapture.Metadata().apply {
            isReversedHorizontal = false
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .setMetadata(metadata)
            .build()
        // The display rotation sets the saved image's orientation; a view with no display makes !!
        // throw.
        val rotation = view.display?.rotation!!

        imageCapture.targetRotation = rotation

        imageCapture.takePicture(outputOptions, captureExecutor,
            ReceiptCaptureCallback(this, photoFile)
        )
    }

    fun deliverResult(originalFileUri: Uri, uri: Uri?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(PostUriResultRunnable(this@ReceiptCapturer, originalFileUri, uri))
        } else {
            onProceed.invoke(originalFileUri, uri)
            // Cleared after onProceed, so a capture requested from inside onProceed is still
            // ignored.
            capturing.value = false
        }
    }

}
