/*
 * Draws the wrapped content and then, when a ReceiptEdges quad is given, a translucent filled
 * quadrilateral with a solid outline on top of it. The quad's corners are in the quad's own width
 * and height frame. Each corner goes through scalePoint and then translatePoint before the path is
 * built from its x and y. When quad is null, only the content is drawn.
 */
package app.camera.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import app.receipt.ReceiptEdges
import app.receipt.scalePoint
import app.receipt.translatePoint

@Composable
fun drawQuad(
    modifier: Modifier = Modifier,
    quad: ReceiptEdges?,
    content: @Composable () -> Unit,
) {
    // The colour is read here in the composable scope because MaterialTheme.colors cannot be read
    // inside the non-composable draw lambda.
    val contentColor = MaterialTheme.colors.primary
    Box(
        modifier
            .drawWithContent {
                // The content is drawn first so the overlay paints over it.
                drawContent()

                if (quad != null) {
                    // Fit the quad's source frame to the canvas keeping its aspect ratio and centring it,
                    // then map each corner into canvas coordinates.
                    val canvasRatio = size.width / size.height
                    // Example: on a 1000x2000 canvas (ratio 0.5), a 1080x1920 quad (ratio 0.5625)
                    // gives a scaled size of 1125x2000. That makes translateX -62.5, translateY 0,
                    // and both scale factors 0.96. The frame covers the canvas, and the overflow
                    // is split equally on both sides.
                    val quadRatio = quad.width / quad.height
                    val quadScaledWidth =
                        if (quadRatio > canvasRatio) size.height * quadRatio else size.width
                    val quadScaledHeight =
                        if (quadRatio < canvasRatio) size.width / quadRatio else size.height
                    val quadTranslateX = (size.width - quadScaledWidth) / 2
                    val quadTranslateY = (size.height - quadScaledHeight) / 2
                    val quadScaleX = quad.width / (quadScaledWidth)
                    val quadScaleY = quad.height / (quadScaledHeight)

                    val topLeft = quad.topLeftCorner
                    val topRight = quad.topRightCorner
                    val bottomLeft = quad.bottomLeftCorner
                    val bottomRight = quad.bottomRightCorner

                    // Each corner is scaled before it is translated, so the translation is applied
                    // in canvas units.
                    scalePoint(topLeft, quadScaleX, quadScaleY)
                    translatePoint(topLeft, quadTranslateX, quadTranslateY)
                    scalePoint(topRight, quadScaleX, quadScaleY)
                    translatePoint(topRight, quadTranslateX, quadTranslateY)
                    scalePoint(bottomRight, quadScaleX, quadScaleY)
                    translatePoint(bottomRight, quadTranslateX, quadTranslateY)
                    scalePoint(bottomLeft, quadScaleX, quadScaleY)
                    translatePoint(bottomLeft, quadTranslateX, quadTranslateY)

                    // The corners are visited in perimeter order (TL, TR, BR, BL) so the closed
                    // path does not cross itself.
                    val path = Path().apply {
                        moveTo(topLeft.x, topLeft.y)
                        lineTo(topRight.x, topRight.y)
                        lineTo(bottomRight.x, bottomRight.y)
                        lineTo(bottomLeft.x, bottomLeft.y)
                        close()
                    }

                    // The fill is drawn at 40% opacity first, then a 6px full-opacity stroke on
                    // the same path, so the outline sits over the fill.
                    drawPath(
                        path,
                        color = contentColor,
                        style = Fill,
                        alpha = 0.4f
                    )
                    drawPath(
                        path,
                        color = contentColor,
                        style = Stroke(width = 6f)
                    )
                }
            },
    ) {
        content()
    }
}
