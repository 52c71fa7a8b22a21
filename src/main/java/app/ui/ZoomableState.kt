/*
 * Holds pan and zoom state as three Animatables plus a velocity tracker, with scale bounds that
 * are fixed at construction. The Saver writes the current translation, scale and bounds to a list
 * and rebuilds a new instance from it, so only those values survive; the velocity tracker and any
 * running animation start fresh.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.ui.input.pointer.util.VelocityTracker

/**
 * Maintains the state of the zoomable composable, such as the [minScale] and [maxScale] to be
 * applied, and [translateX], [translateY] and [scale].
 */
class ZoomableState(
    val minScale: Float = 1.0F,
    val maxScale: Float = Float.MAX_VALUE,
    initialTranslateX: Float = 0.0F,
    initialTranslateY: Float = 0.0F,
    initialScale: Float = minScale
) {

    /**
     * Not written by the Saver, so every restored instance gets an empty tracker.
     */
    internal val velocityTracker = VelocityTracker()

    /**
     * translation along the y axis
     */
    internal val translateY = Animatable(initialTranslateY)

    /**
     * translation along the x axis
     */
    internal val translateX = Animatable(initialTranslateX)

    /**
     * current scale factor
     */
    internal val scaleAnimatable = Animatable(initialScale)

    init {
        // Throws IllegalArgumentException during construction when minScale is not below maxScale,
        // equal values included.
        require(minScale < maxScale) { "minScale must be < maxScale" }
    }

    /**
     * @return [scale] of the composable
     */
    val scale: Float get() = scaleAnimatable.value

    /**
     * Reports the current animated values, so the output changes while an animation runs.
     */
    override fun toString(): String =
        "ZoomableState(minScale=$minScale, maxScale=$maxScale, " +
                "translateY=${translateY.value}, " +
                "translateX=${translateX.value}, " +
                "scale=${scale})"

    companion object {
        val Saver = run {
            // save and restore share one index order (0 translateX, 1 translateY, 2 scale, 3
            // minScale, 4 maxScale); changing one side without the other breaks the Float casts or
            // swaps the values.
            listSaver<ZoomableState, Any>(
                save = {
                    listOf(
                        it.translateX.value,
                        it.translateY.value,
                        it.scale,
                        it.minScale,
                        it.maxScale
                    )
                },
                restore = {
                    ZoomableState(
                        initialTranslateX = it[0] as Float,
                        initialTranslateY = it[1] as Float,
                        initialScale = it[2] as Float,
                        minScale = it[3] as Float,
                        maxScale = it[4] as Float
                    )
                }
            )
        }
    }
}
