package app.ui

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.TextStyle

/**
 * Provides the content alpha and the text style's colour, then applies the text style to [content]
 */
@Composable
fun TextStyleProvider(
    alpha: Float,
    textStyle: TextStyle,
    content: @Composable () -> Unit
) {
    // The text style's colour becomes LocalContentColor, and alpha is provided separately through
    // LocalContentAlpha.
    CompositionLocalProvider(
        LocalContentAlpha provides alpha,
        LocalContentColor provides textStyle.color
    ) { StyledContent(textStyle, content) }
}
