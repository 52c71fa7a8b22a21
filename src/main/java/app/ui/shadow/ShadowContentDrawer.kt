/*
 * The shadow color is read from State on every draw, so a color change repaints without building a
 * new drawer. The band's geometry depends only on the blur radius.
 */
package app.ui.shadow

import androidx.compose.ui.geometry.Rect

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/**
 * Draws the content, then a shadow band along its top edge, clipped to the bounds
 * of the content.
 */
class ShadowContentDrawer(
    private val blurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val colorState: State<Color>,
    private val spreadRadius: Dp
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawWithContent: ContentDrawScope) {
        with(drawWithContent) {
            // The content is drawn first so the band lies on top of it.
            drawContent()

            val canvas = drawContext.canvas
            val paint = Paint()
            // The shadow layer does the drawing; the paint itself stays transparent.
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = Color.Transparent.toArgb()
            frameworkPaint.setShadowLayer(
                blurRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                colorState.value.toArgb()
            )

            // save and restore keep the translation and clip from affecting later drawing in this
            // scope.
            canvas.save()
            // With blurRadius b, the band spans y 0..b before the shift and -b/2..b/2 after it,
            // straddling the top edge. For example, b = 8px gives -4..4.
            canvas.translate(0F, -blurRadius.toPx() / 2)
            // The clip is set after the shift, so it covers layout y 0..height. Only the band's
            // lower half and the shadow inside the bounds remain visible.
            canvas.clipRect(Rect(Offset(0F, blurRadius.toPx() / 2), size), ClipOp.Intersect)
            canvas.drawRoundRect(
                0F,
                0F,
                size.width,
                blurRadius.toPx(),
                spreadRadius.toPx(),
                spreadRadius.toPx(),
                paint
            )
            canvas.restore()
        }
    }
}
