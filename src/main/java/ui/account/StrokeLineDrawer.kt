package ui.account

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Draws a horizontal line along the bottom edge, from yOffset to the right edge.
class StrokeLineDrawer(private val strokeWidth: Float, private val yOffset: Float, private val color: Color) : (DrawScope) -> Unit {

    override fun invoke(it: DrawScope) {
        // yOffset is used as the horizontal inset from the left edge.
        val lineStart = yOffset
        val width = it.size.width
        // Centres the stroke half its width above the bottom so it stays within bounds; height 48,
        // stroke 2 gives y 47.
        val y = it.size.height - strokeWidth / 2
        it.drawLine(color, Offset(lineStart, y), Offset(width, y), strokeWidth)
    }
}
