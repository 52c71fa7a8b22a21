@file:Suppress("DEPRECATION_ERROR")

package app.snackbar

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import timber.log.Timber

/**
 * A ripple theme drawn in [color] at full opacity.
 *
 * Every ripple state uses the alpha of [color].
 */
class ColoredRippleTheme(private val color: Color) : RippleTheme {
    init {
        // The warning fires at exactly 0.5 too. The colour is still accepted.
        if (color.alpha >= 0.5f) {
            Timber.w(
                "Created a Ripple theme with an alpha over 50%. The output alpha will be overridden " +
                        "by the Android OS and is unlikely to be the exact alpha you have provided."
            )
        }
    }

    /**
     * Opacity is fixed at full here because the visible alpha comes only from rippleAlpha.
     */
    @Composable override fun defaultColor() = color.copy(1f)

    /**
     * Pressed, focused, dragged and hovered all share one alpha. For example, a colour with alpha
     * 0.2 gives 0.2 in every state.
     */
    @Composable
    override fun rippleAlpha() = RippleAlpha(color.alpha, color.alpha, color.alpha, color.alpha)
}
