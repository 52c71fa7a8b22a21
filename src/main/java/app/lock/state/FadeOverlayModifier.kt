/*
 * Acts as a composable Modifier transformer. It reads the ScrollState only inside the draw block,
 * so scrolling triggers a redraw of the overlay rather than a new modifier.
 */
package app.lock.state

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// Fades the top and bottom edges into [color]; each fade grows with the scroll distance on its side, up to [fadeHeight].
class FadeOverlayModifier(
    private val fadeHeight: Dp,
    private val brush: ScrollState,
    private val color: Color
) : @Composable() (Modifier) -> Modifier {
    @Composable
    override fun invoke(modifier: Modifier): Modifier = modifier.drawWithContent {
        // Both band heights are in pixels, with fadeHeight converted through the draw scope's
        // density.
        val size = fadeHeight.toPx()
        val height = brush.value
        // This is the share of the full fade shown at the top, capped at 1. For example, a 48px
        // fadeHeight with a 12px offset gives 0.25 and a 12px band; at offset 0 no band appears.
        val featheringFactor = (height / size).let {
            if (it > 1) 1f else it
        }
        // Despite its name, alpha holds a band height in pixels, not an opacity.
        val alpha = size * featheringFactor

        val scrollOffset = brush.value
        // These are the pixels still left to scroll. At the end of the content this is 0, so the
        // bottom band shrinks away.
        val scrollDistance = brush.maxValue - scrollOffset
        val bottomAlphaFactor = (scrollDistance / size).let {
            if (it > 1) 1f else it
        }
        val bottomAlpha = size * bottomAlphaFactor
        // The content is drawn first so both gradient rects paint over it.
        drawContent()

        drawRect(
            brush = Brush.verticalGradient(
                listOf(
                    color,
                    Color.Transparent
                ),
                startY = 0f,
                endY = alpha
            ),
            size = Size(this.size.width, alpha)
        )

        // No size is passed, so the rect runs from its top-left offset to the bottom-right corner,
        // giving a band bottomAlpha tall.
        drawRect(
            brush = Brush.verticalGradient(
                listOf(
                    Color.Transparent,
                    color
                ),
                startY = this.size.height - bottomAlpha,
                endY = this.size.height
            ),
            topLeft = Offset(0f, this.size.height - bottomAlpha)
        )
    }
}
