package app.ui.placeholder

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder

/**
 * Applies a placeholder animation to this [Modifier].
 *
 * @param visible If `true`, show the placeholder instead of the original [Modifier].
 * @param color The "resting" color of placeholder. If [Color.Unspecified], color is computed from theme.
 * @param shape The shape of the placeholder. If null, the shape is taken from the theme.
 * @param highlight Placeholder highlight color. Can be null to hide highlight.
 * @param placeholderFadeTransitionSpec The [FiniteAnimationSpec] used when crossfading from the
 * placeholder version to the content version.
 * @param contentFadeTransitionSpec The [FiniteAnimationSpec] used when crossfading from the
 * placeholder version to the content version.
 */
fun Modifier.placeholder(
    visible: Boolean,
    color: Color = Color.Unspecified,
    shape: Shape? = null,
    highlight: PlaceholderHighlight? = null,
    placeholderFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },
    contentFadeTransitionSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = { spring() },
): Modifier = composed {
    // Shadows the parameter so a theme-derived color can replace Color.Unspecified before
    // delegating.
    var color = color
    if (color == Color.Unspecified) {
        // The fallback is the content color at 10% alpha, composited over this background, so the
        // result is opaque and only slightly off the background.
        val background = MaterialTheme.colors.surface
        color = contentColorFor(background)
            .copy(alpha = 0.1f)
            .compositeOver(background)
    }
    // The library overload gets a concrete color and shape. Both fallbacks are resolved inside
    // composed because reading MaterialTheme requires composition.
    Modifier.placeholder(
        visible = visible,
        color = color,
        shape = shape ?: MaterialTheme.shapes.small,
        highlight = highlight,
        placeholderFadeTransitionSpec = placeholderFadeTransitionSpec,
        contentFadeTransitionSpec = contentFadeTransitionSpec,
    )
}
