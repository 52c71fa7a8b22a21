/*
 * Holds what a camera session needs and starts or stops it. startCamera creates a fresh
 * single-thread analysis executor, then queues a CameraBindTask on the provider's initialization
 * future to run on the main executor, and that task later fills in camera. stopCamera only shuts
 * the executor down; it does not unbind use cases or clear camera.
 */
package app.camera.ui

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.receipt.ReceiptEdges
import errorreporting.ErrorLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraController(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val imageCaptureUseCase: ImageCapture,
    val resultCallback: (ReceiptEdges?) -> Unit,
) {
    /**
     * Each startCamera call assigns a new executor, which CameraBindTask then reads; stopCamera
     * checks isInitialized so that a stop before any start does not throw.
     */
    lateinit var analysisExecutor: ExecutorService
    /**
     * Stays null until a bind task succeeds.
     */
    var camera: Camera? = null

    companion object
    
    @Suppress("TooGenericExceptionThrown")
    fun startCamera(rotation: Int, surfaceProvider: Preview.SurfaceProvider) {
        ErrorLogger.logMessage("CameraX -> Starting")

        analysisExecutor = Executors.newSingleThreadExecutor()

        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

        // The provider's initialization future is shared: concurrent starts get the same one.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)

        // CameraBindTask runs on the main executor once the provider is ready.
        cameraProviderFuture.addListener(
            CameraBindTask(
                cameraProviderFuture,
                rotation,
                this,
                cameraSelector,
                surfaceProvider
            ),
            ContextCompat.getMainExecutor(context),
        )
    }

    fun stopCamera() {
        ErrorLogger.logMessage("CameraX -> Stopping")
        if (::analysisExecutor.isInitialized) {
            analysisExecutor.shutdown()
        }
    }
}
