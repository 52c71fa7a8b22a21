/*
 * Draws a loading indicator of three dots in a row that pulse in a staggered wave, plus a
 * full-width wrapper that centers it. Each dot's radius is half the dot size times its own scale,
 * which eases from 0.5 to 1.0 over 650 ms and then back, forever. The first scale comes from an
 * infinite transition. The second and third come from animate loops that start 160 ms and 320 ms
 * later, so the pulse moves left to right. In dark theme the dots take the light palette's primary
 * action color, and otherwise the dark palette's.
 */
package app.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All three dots use this curve, so they share the same ease in and ease out timing.
 */
val LoadingEasing = CubicBezierEasing(0.455f, 0.030f, 0.515f, 0.955f)

@Composable
fun LoadingIndicator(
    dotSize: Dp = 14.dp,
    spacing: Dp = 4.dp
) {
    val infiniteTransition = rememberInfiniteTransition()
    val scale by infiniteTransition.animateFloat(
        initialValue = 0.5f,
        targetValue = 1.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(650, delayMillis = 0, easing = LoadingEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // for delayed animation
    var scale1 by remember { mutableStateOf(0.5f) }
    var scale2 by remember { mutableStateOf(0.5f) }
    // This effect is keyed on Unit, so it starts once when the indicator enters composition and is
    // cancelled when it leaves. The 160 ms delay makes the middle dot lag the first one.
    LaunchedEffect(Unit) {
        // The launched child belongs to the effect's scope, so it is cancelled together with the
        // effect.
        this.launch {
            delay(160L)
            // The spec repeats without end, so this call never returns. Each frame writes the
            // value into state, which makes the Canvas redraw.
            animate(
                initialValue = 0.5f, targetValue = 1.0f,
                animationSpec = infiniteRepeatable(tween(650, easing = LoadingEasing), repeatMode = RepeatMode.Reverse)
            ) { value: Float, velocity: Float ->
                scale1 = value
            }
        }
    }
    LaunchedEffect(Unit) {
        // A 320 ms delay is twice the middle dot's lag, which keeps the three dots evenly spaced
        // in time.
        delay(320L)
        animate(
            initialValue = 0.5f, targetValue = 1.0f,
            animationSpec = infiniteRepeatable(tween(650, easing = LoadingEasing), repeatMode = RepeatMode.Reverse)
        ) { value: Float, velocity: Float ->
            scale2 = value
        }
    }

    val dotColor = if (LocalDarkTheme.current) ThemePalettes.lightPalette.actions.primary else ThemePalettes.darkPalette.actions.primary

    // The canvas is three dots plus two gaps wide: with the defaults, 14*3 + 4*2 = 50 dp by 14 dp.
    // The centers sit at x = 7, 25 and 43 dp, and the smallest radius is 14/2*0.5 = 3.5 dp.
    Canvas(
        modifier = Modifier.size(dotSize * 3 + spacing * 2, dotSize),
        onDraw = {
            val dotSizeInPixels = dotSize.toPx()
            val dist = spacing.toPx()
            drawCircle(
                color = dotColor,
                radius = dotSizeInPixels / 2 * scale,
                center = Offset(dotSizeInPixels / 2, dotSizeInPixels / 2)
            )
            drawCircle(
                color = dotColor,
                radius = dotSizeInPixels / 2 * scale1,
                center = Offset(dotSizeInPixels + dist + dotSizeInPixels / 2, dotSizeInPixels / 2)
            )
            drawCircle(
                color = dotColor,
                radius = dotSizeInPixels / 2 * scale2,
                center = Offset(dotSizeInPixels * 2 + dist * 2 + dotSizeInPixels / 2, dotSizeInPixels / 2)
            )
        }
    )
}

@Composable
fun LoadingScreen() {
    // The box fills the width and adds 16 dp above and below, so the indicator sits centered
    // horizontally.
    Box(Modifier
        .fillMaxWidth(1f)
        .padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}
