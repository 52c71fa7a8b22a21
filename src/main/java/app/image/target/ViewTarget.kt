package app.image.target

import android.view.View

/** A [TargetCallback] that wraps a view. */
interface ViewTarget<out T : View> : TargetCallback {

    /** The wrapped view. */
    val view: T
}
