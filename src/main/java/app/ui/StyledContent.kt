package app.ui

import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Wraps the textStyle in the CompositionLocal
 * [content] is the composable that the text style will be applied to
 */
@Composable
fun StyledContent(
    textStyle: TextStyle,
    content: @Composable () -> Unit
) {
    // Text inside content inherits textStyle unless it sets its own style.
    ProvideTextStyle(textStyle) {
        content()
    }
}
