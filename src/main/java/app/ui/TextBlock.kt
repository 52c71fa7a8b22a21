/*
 * Shows text in the surface body style, recoloured with the palette's secondary content colour;
 * other style properties stay unchanged.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

@Composable
fun TextBlock(
    text: String
) {
    val baseStyle = resolveSurfaceColors().body
    Text(
        text = text,
        style = baseStyle.copy(color = resolvePalette().content.secondary)
    )
}
