package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obvedex.payday.R

@Composable
fun HandWithPhoneAnimation(
    modifier: Modifier = Modifier
) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.hand_with_phone_animation),
    )
    var playOnce by remember { mutableStateOf(false) }
    // Play the whole animation once, then loop from the "Loop" marker
    val rangeProgress by animateLottieCompositionAsState(
        composition,
        clipSpec = if (!playOnce) LottieClipSpec.Progress(0f, 1f) else LottieClipSpec.Markers(min = "Loop"),
        iterations = if (!playOnce) 1 else LottieConstants.IterateForever
    )

    // The flag flips only when the first pass reaches 1.0f; the recomposition then restarts the
    // animation with the marker clip and IterateForever.
    if (rangeProgress == 1.0f && !playOnce) {
        playOnce = true
    }

    // Progress is passed as a lambda, so each draw reads the latest rangeProgress.
    LottieAnimation(
        composition,
        progress = { rangeProgress },
        modifier = modifier
    )
}
