@file:Suppress("DEPRECATION_ERROR")

package app.snackbar

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

object DefaultSelectionColors : RippleTheme {
    @Composable
    override fun defaultColor(): Color {
        val textColor = LocalContentColor.current
        val isLight = MaterialTheme.colors.isLight
        // Color.White is used only when the theme is dark and the value is below 0.5. Exactly 0.5
        // keeps textColor.
        return when {
            !isLight && textColor.luminance() < .5f -> Color.White
            else -> textColor
        }
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        LocalContentColor.current.let { textColor ->
            val textSelectHandleColor = MaterialTheme.colors.isLight
            // In a light theme a value of exactly 0.5 gets the low-contrast alpha.
            RippleTheme.defaultRippleAlpha(textColor, textSelectHandleColor)
        }
}
