/*
 * Reusable draw callback: each instance is itself a (DrawScope) -> Unit, so it can be passed
 * wherever such a lambda is expected, and strokes a bottom border in its color.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// Draws a 1dp line along the bottom edge.
class DrawBehindColor(val color: Color) : (DrawScope) -> Unit by { drawScope ->
    with(drawScope) {
        // Converted at the draw scope's density so the line stays 1dp thick on any screen.
        val strokeWidth = 1.dp.toPx()
        drawLine(
            color = color,
            start = Offset(
                x = 0.0f,
                y = size.height
            ),
            end = Offset(
                x = size.width,
                y = size.height
            ),
            strokeWidth = strokeWidth
        )
    }
}
