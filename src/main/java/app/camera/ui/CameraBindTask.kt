/*
 * Binds a 4:3 preview, a 4:3 receipt-edge analysis use case and the controller's image capture use
 * case to the controller's lifecycle owner. CameraController.startCamera registers this task as a
 * listener on the provider future, so run executes on the main executor once the provider is
 * ready. It reads the controller's analysisExecutor, which startCamera assigns before registering
 * it, and stores the bound Camera back into controller.camera.
 */
package app.camera.ui

import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.receipt.ReceiptEdgeAnalyzer
import com.google.common.util.concurrent.ListenableFuture
import errorreporting.AppSection
import errorreporting.ErrorLogger

class CameraBindTask(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val rotation: Int,
    private val controller: CameraController,
    private val cameraSelector: CameraSelector,
    private val surfaceProvider: Preview.SurfaceProvider,
) : Runnable {

    @Suppress("TooGenericExceptionCaught", "DEPRECATION")
    override fun run() {
        // This task runs as a listener of the same future, so get returns without waiting; a
        // failed future throws here, outside the try block.
        val cameraProvider = cameraProviderFuture.get()

        val previewUseCase = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .build()

        // Only the analysis config gets the caller's rotation; the preview config sets just the
        // same aspect ratio.
        val imageAnalysisUseCase = ImageAnalysis.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setTargetRotation(rotation)
            .build()

        val executor = controller.analysisExecutor
        val analyzer = ReceiptEdgeAnalyzer(controller.resultCallback)
        // Register the analyzer on the analysis executor
        imageAnalysisUseCase.setAnalyzer(executor, analyzer)

        cameraProvider.unbindAll()
        try {
            controller.camera =
                cameraProvider.bindToLifecycle(
                    controller.lifecycleOwner,
                    cameraSelector,
                    previewUseCase,
                    imageAnalysisUseCase,
                    controller.imageCaptureUseCase,
                )
            // The surface is attached only when binding succeeds; on failure the error is logged
            // and controller.camera keeps its earlier value.
            previewUseCase.setSurfaceProvider(surfaceProvider)
        } catch (e: Throwable) {
            ErrorLogger.recordError(e, AppSection.Expenses)
        }
    }
}
