/*
 * One kitten's image, sound, size and edge, with Compose-observable visibility state that drives
 * its animation.
 */
package app.kittens

import android.util.Size
import androidx.annotation.DrawableRes
import androidx.compose.runtime.mutableStateOf

data class Kitten(
    @DrawableRes val imageResId: Int,
    val soundFileName: String,
    val size: Size,
    val edge: Edge,
) {
    val visibility = mutableStateOf(VisibilityState.Idle)
}
