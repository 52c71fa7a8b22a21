// Stand-in: accompanist-placeholder (no version served by the registry): the placeholder modifier draws the shape and its highlight, without the fade animation.
package com.google.accompanist.placeholder

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

/**
 * Stand-in for the placeholder library (its artifact is not served): a highlight drawn over a
 * placeholder, as a brush for the placeholder's size.
 */
interface PlaceholderHighlight {
    fun brush(size: Size): Brush

    companion object
}

/** A diagonal band of [highlightColor] across the placeholder. */
fun PlaceholderHighlight.Companion.shimmer(highlightColor: Color): PlaceholderHighlight = object : PlaceholderHighlight {
    override fun brush(size: Size): Brush = Brush.linearGradient(
        colors = listOf(highlightColor.copy(alpha = 0f), highlightColor, highlightColor.copy(alpha = 0f)),
        start = Offset.Zero,
        end = Offset(size.width, size.height),
    )
}

/**
 * While [visible], draws [shape] filled with [color] (and the [highlight] over it) in place of the
 * content; otherwise draws the content. The stand-in switches without the fade transitions.
 */
fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape,
    highlight: PlaceholderHighlight? = null,
    placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>,
    contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float>,
): Modifier = drawWithContent {
    if (!visible) {
        drawContent()
    } else {
        val outline = shape.createOutline(size, layoutDirection, this)
        drawOutline(outline, color)
        highlight?.let { drawOutline(outline, it.brush(size)) }
    }
}
