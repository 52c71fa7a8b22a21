/*
 * A one-shot listener that stops the camera when the preview view leaves its window.
 */
package app.camera.ui

import android.view.View

import androidx.camera.view.PreviewView

class DetachCleanupListener(
    val view: PreviewView,
    val controller: CameraController
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(attachedView: View) = Unit

    override fun onViewDetachedFromWindow(detachedView: View) {
        // Unregistering first means this listener runs at most once per registration.
        view.removeOnAttachStateChangeListener(this)
        controller.stopCamera()
    }
}
