/*
 * Draws dialog title text in the palette's primary content color with the surface title style.
 */
package app.ui.error

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

@Composable
fun TitleText(text: String) {
    val style = resolveSurfaceColors().titleStyle
    val palette = resolvePalette()
    Text(text = text, style = style, color = palette.content.primary)
}
