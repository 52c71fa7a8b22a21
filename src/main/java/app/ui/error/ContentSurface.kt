/*
 * Wraps dialog content so any Text inside defaults to the body style in the palette's secondary
 * content color.
 */
package app.ui.error

import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

@Composable
fun ContentSurface(content: @Composable () -> Unit) {
    val bodyStyle = resolveSurfaceColors().bodyStyle
    val style = bodyStyle.copy(color = resolvePalette().content.secondary)
    ProvideTextStyle(style) {
        content()
    }
}
