/*
 * A Compose wrapper that hosts a CameraX PreviewView and drives a CameraController, which reports
 * receipt edges through onReceiptEdgesChanged. The factory below starts the camera right away if
 * the new view is already attached. Otherwise it defers the start to PreviewAttachListener. Both
 * paths install DetachCleanupListener, so leaving the window stops the camera.
 */
package app.camera.ui

import android.content.Context
import android.view.ViewGroup

import androidx.camera.view.PreviewView
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.platform.LocalLifecycleOwner

import app.receipt.ReceiptEdges


import androidx.camera.core.ImageCapture

@Composable
fun ReceiptEdgeOverlay(
    modifier: Modifier = Modifier,
    onReceiptEdgesChanged: (ReceiptEdges?) -> Unit,
    imageCaptureUseCase: ImageCapture
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // A new controller is built whenever the context, lifecycle owner or capture use case changes.
    // Because the factory below is keyed on the controller, a new factory follows.
    val cameraController = remember(context, lifecycleOwner, imageCaptureUseCase) {
        CameraController(context, lifecycleOwner, imageCaptureUseCase, ReceiptCallback(onReceiptEdgesChanged))
    }

    // The factory lambda is remembered, so AndroidView gets the same factory instance until the
    // controller changes.
    val previewView = remember(cameraController) {
        { context: Context ->
            PreviewView(context).apply {
                scaleType = scaleType
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                // A freshly constructed view is normally not attached yet, so starting usually
                // waits for the attach callback, when the display is available.
                if (!this.isAttachedToWindow) {
                    addOnAttachStateChangeListener(PreviewAttachListener(this, cameraController, this))
                } else {
                    cameraController.startCamera(display.rotation, this.surfaceProvider)
                    // This mirrors PreviewAttachListener: if the view detached during startCamera,
                    // the camera is stopped immediately instead of waiting for a detach event.
                    if (!this.isAttachedToWindow) {
                        cameraController.stopCamera()
                    } else {
                        addOnAttachStateChangeListener(DetachCleanupListener(this, cameraController))
                    }
                }
            }
        }
    }

    AndroidView(factory = previewView, modifier = modifier)
}
