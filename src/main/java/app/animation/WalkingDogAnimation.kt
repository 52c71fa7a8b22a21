/*
 * Shows a walking dog Lottie animation, swapping in the Halloween file between 25 October and 1
 * November of any year, with a 200 by 100 dp size added after the caller's modifier.
 */
package app.animation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obvedex.payday.R
import java.util.Calendar

@Composable
fun WalkingDogAnimation(
    modifier: Modifier = Modifier
) {
    // Today's date moved into 2021, so the Halloween window applies every year
    val from = Calendar.getInstance().apply {
        set(Calendar.YEAR, 2021)
    }
    val to1 = Calendar.getInstance().apply {
        set(2021, Calendar.OCTOBER, 25)
    }
    val to2 = Calendar.getInstance().apply {
        set(2021, Calendar.NOVEMBER, 1)
    }
    // Calendar is Comparable, so < and > go through compareTo. For example, 30 October becomes
    // 2021-10-30, which is neither before to1 nor after to2, so the Halloween file is picked.
    val anim = if (from < to1 || from > to2) {
        R.raw.walking_dog
    } else {
        R.raw.walking_dog_halloween
    }
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(anim)
    )

    // Setting iterations to Int.MAX_VALUE keeps the animation repeating.
    LottieAnimation(
        composition,
        modifier = modifier
            .width(200.dp)
            .height(100.dp),
        iterations = Int.MAX_VALUE
    )
}
