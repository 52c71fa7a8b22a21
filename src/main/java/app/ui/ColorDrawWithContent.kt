package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Draw callback. The colour is fixed per instance, so a different colour needs a new instance.
 */
class ColorDrawWithContent(private val color: Color) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val paint = Paint()
        paint.color = color
        drawScope.drawContent()
        // Draws an 8dp wide stripe along the left edge, over the content.
        drawScope.drawContext.canvas.drawRect(
            0f, 0f, with(drawScope) { 8.dp.toPx() }, drawScope.size.height, paint,
        )
    }
}
