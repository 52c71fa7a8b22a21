/*
 * A one-shot listener that starts the camera once the view is attached, because the display
 * rotation and surface provider are taken from the attached previewView. If previewView has
 * already detached by the time the start returns, the camera is stopped at once. Otherwise a
 * DetachCleanupListener takes over stopping it later.
 */
package app.camera.ui

import android.view.View

import androidx.camera.view.PreviewView


class PreviewAttachListener(
    val view: PreviewView,
    val controller: CameraController,
    val previewView: PreviewView
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(attachedView: View) {
        view.removeOnAttachStateChangeListener(this)
        controller.startCamera(
            previewView.display.rotation,
            previewView.surfaceProvider
        )
        // Rechecking attachment after startCamera covers a detach that happened while the camera
        // was starting.
        if (!previewView.isAttachedToWindow) {
            controller.stopCamera()
        } else {
            previewView.addOnAttachStateChangeListener(
                DetachCleanupListener(
                    previewView,
                    controller
                )
            )
        }
    }

    override fun onViewDetachedFromWindow(detachedView: View) = Unit

}
