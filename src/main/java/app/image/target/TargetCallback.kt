package app.image.target

import android.graphics.drawable.Drawable

/**
 * Receives the stages of an image load; only onSuccess is guaranteed a non-null drawable.
 */
interface TargetCallback {
    /**
     * Notified when loading starts.
     *
     * @param placeholder The image to show while loading.
     */
    fun onStart(placeholder: Drawable?)

    /**
     * Notified when loading fails.
     *
     * @param error The image to show for the failure.
     */
    fun onError(error: Drawable?)

    /**
     * Notified when loading succeeds.
     *
     * @param result The loaded image.
     */
    fun onSuccess(result: Drawable)
}
