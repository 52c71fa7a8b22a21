/*
 * Clamps the target into minScale..maxScale before animating, so with bounds 1..4 a target of 6
 * animates to 4.
 */
package app.ui

import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.coroutineScope

/**
 * Animates the zoom scale towards [targetScale], kept within [minScale]..[maxScale].
 */
internal suspend fun ZoomableState.animateScaleTo(
    targetScale: Float,
    animationSpec: AnimationSpec<Float>,
    initialVelocity: Float,
) {
    coroutineScope {
        val clamped = targetScale.coerceIn(minScale, maxScale)
        scaleAnimatable.animateTo(clamped, animationSpec, initialVelocity)
    }
}
