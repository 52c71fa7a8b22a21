/*
 * Draws kittens above the app content, each peeking in from a screen edge. KittenContainer owns a
 * shared KittensState, exposes it through kittenProvider and draws the overlay after the content.
 * The overlay calls animateKitten for every listed kitten. A kitten moves from Idle to Showing
 * when its effect launches and slides in. When that slide ends it switches to Hiding and slides
 * back after a delay. It then becomes Hidden and calls onFinish.
 */
package app.kittens

import android.media.RingtoneManager
import android.net.Uri
import androidx.compose.animation.core.animateOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

/**
 * Only KittenContainer provides this; reading it outside that tree fails with this error.
 */
val kittenProvider = staticCompositionLocalOf<KittensState> {
    error("No kitten provider found")
}

@Composable
fun KittenContainer(
    content: @Composable () -> Unit,
) {
    val kittens = remember {
        KittensState(mutableStateListOf())
    }
    CompositionLocalProvider(kittenProvider provides kittens) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            content()
            kittenPreview()
        }
    }
}

@Composable
fun animateKitten(
    kitten: Kitten,
    constraints: Constraints,
    onFinish: () -> Unit,
) {
    val density = LocalDensity.current.density
    val width = kitten.size.width
    val height = kitten.size.height
    // Constraints are in pixels; dividing by density gives dp to match the dp size and offset
    // below, e.g. 1080 px at density 2.75 gives 392.
    val screenWidth = (constraints.maxWidth / density).toInt()
    val screenHeight = (constraints.maxHeight / density).toInt()

    // Remembered so the random start is picked once and stays fixed while the offset animates.
    val startOffset = remember {
        when (kitten.edge) {
            // Rotation is about the centre, so the rotated image spans height horizontally and
            // width vertically; x = -(height + width) / 2 puts its right edge exactly at 0. If the
            // screen is shorter than width, the range is empty and random() throws.
            Edge.LEFT -> Offset(
                x = -(height + width) / 2f,
                y = (0..screenHeight - width).random().toFloat()
            )

            Edge.TOP -> Offset(
                x = (0..screenWidth - width).random().toFloat(),
                y = -height.toFloat()
            )

            // Mirror of LEFT: x = screenWidth - (width - height) / 2 puts the rotated left edge
            // exactly at the right screen edge.
            Edge.RIGHT -> Offset(
                x = screenWidth - (width - height) / 2f,
                y = (0..screenHeight - width).random().toFloat()
            )

            Edge.BOTTOM -> Offset(
                x = (0..screenWidth - width).random().toFloat(),
                y = screenHeight.toFloat()
            )
        }
    }

    // The target is a shift from startOffset: inward by height while Showing, back to zero
    // otherwise, so exactly the kitten's height shows.
    val target = if (kitten.visibility.value == VisibilityState.Showing) {
        when (kitten.edge) {
            Edge.LEFT -> Offset(height.toFloat(), 0f)
            Edge.TOP -> Offset(0f, height.toFloat())
            Edge.RIGHT -> Offset(-height.toFloat(), 0f)
            Edge.BOTTOM -> Offset(0f, -height.toFloat())
        }
    } else {
        Offset.Zero
    }

    // The 2000 ms delay applies only on the way back, so the kitten stays fully shown for two
    // seconds.
    val animatedOffset: Offset by animateOffsetAsState(
        targetValue = target,
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = if (kitten.visibility.value == VisibilityState.Hiding) 2000 else 0,
        ),
        label = "OffsetAnimation",
        finishedListener = {
            when (kitten.visibility.value) {
                // Switching to Hiding changes the target back to zero, which starts the delayed
                // return slide.
                VisibilityState.Showing -> kitten.visibility.value = VisibilityState.Hiding
                VisibilityState.Hiding -> {
                    kitten.visibility.value = VisibilityState.Hidden
                    onFinish()
                }

                VisibilityState.Idle, VisibilityState.Hidden -> {
                    // do nothing
                }
            }
        }
    )
    val context = LocalContext.current
    Image(
        painter = painterResource(kitten.imageResId),
        contentDescription = null,
        modifier = Modifier
            .size(width.dp, height.dp)
            .offset(
                x = (startOffset.x + animatedOffset.x).dp,
                y = (startOffset.y + animatedOffset.y).dp
            )
            .rotate(
                kitten.edge.rotationAngle
            )
    )

    // Keyed on kitten, so it runs once per kitten. Setting Showing here starts the slide-in, and
    // sound failures are only logged.
    LaunchedEffect(kitten) {
        kitten.visibility.value = VisibilityState.Showing
        try {
            val uri =
                Uri.parse("android.resource://${context.packageName}/raw/${kitten.soundFileName}")
            RingtoneManager
                .getRingtone(context.applicationContext, uri)
                .play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

@Composable
fun kittenPreview() {
    // With propagateMinConstraints false, each Image keeps its own size, and systemBarsPadding
    // keeps kittens clear of the system bars.
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        propagateMinConstraints = false,
        content = KittenComposables.kittenOverlay
    )
}
