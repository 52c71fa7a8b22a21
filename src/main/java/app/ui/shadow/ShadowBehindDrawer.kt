/*
 * Draws a blurred shadow under a composable's content. It paints a transparent rounded rectangle
 * the size of the layout, with an Android shadow layer set on the paint.
 */
package app.ui.shadow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

class ShadowBehindDrawer(
    private val blurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val color: Color,
    private val alpha: Float,
    private val spreadRadius: Dp,
) : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        with(drawBehind) {
            val canvas = drawContext.canvas
            val paint = Paint()
            // The shadow layer does the drawing; the paint itself stays transparent.
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = Color.Transparent.toArgb()
            // The radius and offsets are converted from dp to pixels with the current density. The
            // alpha argument replaces the color's own alpha.
            frameworkPaint.setShadowLayer(
                blurRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                color.copy(alpha = alpha).toArgb()
            )

            // spreadRadius is used for both corner radii. The rectangle always matches the layout
            // bounds, so this value rounds the shadow's corners without enlarging it.
            canvas.drawRoundRect(
                0F,
                0F,
                size.width,
                size.height,
                spreadRadius.toPx(),
                spreadRadius.toPx(),
                paint
            )
        }
    }
}
