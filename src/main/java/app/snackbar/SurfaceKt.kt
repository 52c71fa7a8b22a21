/*
 * Wraps the material Surface and derives the content color from the background instead of taking
 * it as a parameter.
 */
package app.snackbar

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Surface(modifier: Modifier = Modifier, shape: Shape = RectangleShape, color: Color = MaterialTheme.colors.surface, border: BorderStroke? = null, elevation: Dp = 0.dp, content: @Composable () -> Unit) {
    // A theme color such as surface maps to its matching on-color. A color outside the theme
    // palette falls back to the current LocalContentColor.
    val contentColor = contentColorFor(color)
    androidx.compose.material.Surface(modifier, shape, color, contentColor, border, elevation, content)
}
