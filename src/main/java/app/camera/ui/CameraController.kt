package app.camera.ui

import android.content.Context
import androidx.camera.core.impl.i1_2
import androidx.camera.lifecycle.b_2
import androidx.camera.lifecycle.e_2
import androidx.lifecycle.v_2
import app.receipt.ZenviNixResult
import errorreporting.ErrorLogger
import r.c1_2
import y.a1_2
import y.m0_2
import y.o_2
import y.q_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holds the analysis executor and the bound camera. camera stays null until CameraBindTask binds
 * successfully.
 */
class CameraController(
    val context: Context,
    val lifecycleOwner: v_2,
    val imageCaptureUseCase: m0_2,
    val resultCallback: (ZenviNixResult) -> Unit,
) {
    lateinit var analysisExecutor: ExecutorService
    var camera: y.k_2? = null

    companion object
    
    @Suppress("TooGenericExceptionThrown")
    fun startCamera(rotation: Int, surfaceProvider: a1_2.c_2) {
        ErrorLogger.logMessage("CameraX -> Starting")

        // Each start makes a new single-thread executor, so analysis work runs one task at a time.
        analysisExecutor = Executors.newSingleThreadExecutor()

        val cameraSelector = q_2(linkedSetOf<o_2>(i1_2(1)))

        // Reuse the shared initialization future, creating it on first use
        val initializeFuture = e_2.f.let {
            // Locking on it.a makes concurrent starts share one future, and only the first caller
            // creates it.
            synchronized(it.a) {
                it.b ?: t3.b_2.a(
                    b_2(it, y.v_2(context)),
                ).also { newFuture ->
                    it.b = newFuture
                }
            }
        }
        val cameraProviderFuture = d0.g_2.f(initializeFuture, c1_2(context), c0.a_2.c())

        // CameraBindTask is registered on this future and runs on the executor from
        // j4.a_2.d(context).
        cameraProviderFuture.e(
            CameraBindTask(
                cameraProviderFuture,
                rotation,
                this,
                cameraSelector,
                surfaceProvider
            ),
            j4.a_2.d(context),
        )
    }

    fun stopCamera() {
        ErrorLogger.logMessage("CameraX -> Stopping")
        // Without this check, stopping before any start would throw on the uninitialized lateinit.
        if (::analysisExecutor.isInitialized) {
            analysisExecutor.shutdown()
        }
    }
}
