package app.camera.ui

import android.view.View

import androidx.camera.view.PreviewView

import v4.d0_2

class PreviewAttachListener(
    val view: PreviewView,
    val controller: CameraController,
    val previewView: PreviewView
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(attachedView: View) {
        // Unregister first so this binds the preview at most once.
        view.removeOnAttachStateChangeListener(this)
        controller.bindPreview(
            previewView.display.rotation,
            previewView.surfaceProvider
        )
        // Check failing: release at once; otherwise DetachCleanupListener releases the controller
        // on detach.
        if (!d0_2.g_2.b(previewView)) {
            controller.release()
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
