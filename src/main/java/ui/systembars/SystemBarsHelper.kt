package ui.systembars

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import g2.Color
import g2.compositeOver
import h2.ColorSpaces
import s3.DialogWindowProvider

/**
 * Black at 30% alpha, composited over colors by [ScrimColorTransform].
 */
private val scrimColor = Color(0F, 0F, 0F, 0.3f, ColorSpaces.Srgb)

/**
 * Composites [scrimColor] over the given color.
 */
private class ScrimColorTransform : (Color) -> Color {
    // Example: 30% black over opaque white gives each channel 1 × 0.7 = 0.7, about 179 of 255.
    override fun invoke(color: Color): Color = scrimColor.compositeOver(color)

    companion object {
        val instance = ScrimColorTransform()
    }
}

private val scrimTransform = ScrimColorTransform.instance

/**
 *  Returns a [SystemBarsController] for the current view and its window,
 *  remembered while the view and the window stay the same.
 */
@Composable
fun rememberSystemBarsController(): SystemBarsController {
    val view = LocalView.current

    // A view inside a dialog uses the dialog's own window, not the activity's.
    val window = (view.parent as? DialogWindowProvider)?.window
        ?: view.context.findWindow()

    // A new controller is made whenever the view or the resolved window changes.
    return remember(view, window) {
        SystemBarsController(view, window)
    }
}

/**
 * Walks the wrapped contexts until an [Activity] is found and returns its window.
 */
private tailrec fun Context.findWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findWindow()
    else -> null
}
