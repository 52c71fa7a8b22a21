/*
 * Hosts content in a box whose pointer input, transform gestures and layout all share one
 * ZoomableState; by default rememberSizeState makes one capped at scale 4. Two int states are
 * handed to both LayoutMeasurePolicy and ZoomableBoxCenterJob. A LaunchedEffect keyed on those
 * states and on state.scale reruns the job whenever any of them changes. The extra scale gesture
 * handler is added only when an external scale is given and sizeAware is true.
 */
package app.ui

import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout

@Composable
fun AdaptiveContainer(
    modifier: Modifier = Modifier,
    state: ZoomableState = rememberSizeState(maxScale = 4f),
    sizeAware: Boolean = true,
    scale: (() -> Float)? = null,
    content: @Composable BoxScope.() -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    BoxWithConstraints(
        modifier = modifier
    ) {
        val imageSize = remember { mutableIntStateOf(0) }
        val imageSizeY = remember { mutableIntStateOf(0) }

        // Changing either size or the scale cancels the running job and starts a new one that
        // reads the current values.
        LaunchedEffect(
            imageSizeY.intValue,
            imageSize.intValue,
            state.scale,
        ) { ZoomableBoxCenterJob(state, this@BoxWithConstraints, imageSize, imageSizeY) }

        val transformableState = rememberTransformableState(
            ScaleGestureLambda(state, coroutineScope, sizeAware)
        )

        // The extra gesture handler only applies when an external scale is supplied.
        val scaleModifier = if (scale != null && sizeAware) {
            // Keyed on Unit, so the handler is set up once and keeps the scale lambda and state it
            // captured at first composition.
            Modifier.pointerInput(Unit, ScaleGestureInput(coroutineScope, state, scale))
        } else {
            Modifier
        }

        // The gesture handlers are attached before transformable, and the layout step sees the
        // same size states that the centering effect watches.
        Box(
            modifier = Modifier
                .pointerInput(Unit) { ZoomableBoxGestureHandler(state, sizeAware, coroutineScope).handle(this) }
                .then(scaleModifier)
                .transformable(transformableState)
                .layout(LayoutMeasurePolicy(imageSizeY, imageSize, state))
        ) {
            content()
        }
    }
}

@Composable
fun rememberSizeState(
    minScale: Float = 1f,
    maxScale: Float = Float.MAX_VALUE
): ZoomableState {
    // Both bounds go into the state, and ZoomableState.Saver restores it when the saved instance
    // state is restored.
    return rememberSaveable(saver = ZoomableState.Saver) { ZoomableState(minScale, maxScale) }
}
