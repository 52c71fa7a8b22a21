package app.camera.ui

import androidx.camera.core.impl.e1_2
import androidx.camera.core.impl.f1_2
import androidx.camera.core.impl.s1_2
import androidx.camera.core.impl.u1_2
import androidx.camera.lifecycle.e_2
import app.receipt.ReceiptEdgeAnalyzer
import errorreporting.AppSection
import errorreporting.ErrorLogger
import y.a1_2
import y.c0_2
import y.d0_2
import y.q_2

/**
 * Passed as a listener to cameraProviderFuture in CameraController.startCamera, and builds a
 * preview and an analysis use case before binding both.
 */
class CameraBindTask(
    private val cameraProviderFuture: d0.b_2<e_2>,
    private val rotation: Int,
    private val controller: CameraController,
    private val cameraSelector: q_2,
    private val surfaceProvider: a1_2.c_2,
) : Runnable {

    @Suppress("TooGenericExceptionCaught")
    override fun run() {
        val cameraProvider = cameraProviderFuture.get()

        val previewBuilder = a1_2.a_2()
        previewBuilder.a.O(f1_2.f, 0)
        val previewConfig = u1_2(s1_2.K(previewBuilder.a))
        e1_2.f(previewConfig)
        val previewUseCase = a1_2(previewConfig)

        val analysisBuilder = d0_2.c_2()
        analysisBuilder.a.O(f1_2.f, 0)
        // Only the analysis config gets the caller's rotation; the preview config sets just the
        // same 0 option.
        analysisBuilder.a.O(f1_2.g, rotation)
        val analysisConfig = androidx.camera.core.impl.a1_2(s1_2.K(analysisBuilder.a))
        e1_2.f(analysisConfig)
        val imageAnalysisUseCase = d0_2(analysisConfig)

        val executor = controller.analysisExecutor
        val analyzer = ReceiptEdgeAnalyzer(controller.resultCallback)
        // Register the analyzer on the analysis executor
        synchronized(imageAnalysisUseCase.o) {
            imageAnalysisUseCase.n.i(
                executor,
                c0_2(analyzer),
            )
            if (imageAnalysisUseCase.p == null) {
                imageAnalysisUseCase.p()
            }
            imageAnalysisUseCase.p = analyzer
        }

        cameraProvider.c()
        try {
            controller.camera =
                cameraProvider.a(
                    controller.lifecycleOwner,
                    cameraSelector,
                    previewUseCase,
                    imageAnalysisUseCase,
                    controller.imageCaptureUseCase,
                )
            // The surface provider is attached only after binding returns without throwing.
            previewUseCase.G(surfaceProvider)
        } catch (e: Throwable) {
            ErrorLogger.recordError(e, AppSection.Expenses)
        }
    }
}
