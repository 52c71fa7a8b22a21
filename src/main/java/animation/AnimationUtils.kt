/*
 * Groups stateless static helpers: two pack a pair of floats' raw bits into one Long, a composable
 * remembers an animatable and drives it from a keyed effect at a speed scaled by the system
 * animator setting, and three forward straight to another call. Only the composable keeps state,
 * and that lives in the composition through remember.
 */
package animation

import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

object AnimationUtils {

    /**
     * Puts value's bits in the high 32 bits and other's in the low 32; the masks drop the sign
     * extension that toLong adds to negative bit patterns. Example: 1f and 2f give
     * 0x3F80000040000000.
     */
    @JvmStatic
    fun packFloatPairFirst(value: Float, other: Float): Long {
        val second = other.toBits().toLong()
        val result = value.toBits().toLong() and 0xFFFFFFFFL shl 32 or (second and 0xFFFFFFFFL)
        return result
    }

    /**
     * Packs the same way as packFloatPairFirst, value high and other low.
     */
    @JvmStatic
    fun packFloatPairSecond(value: Float, other: Float): Long {
        val second = other.toBits().toLong()
        val result = value.toBits().toLong() and 0xFFFFFFFFL shl 32 or (second and 0xFFFFFFFFL)
        return result
    }

    @JvmStatic
    @Composable
    fun rememberIterativeAnimation(
        composition: y7.c_2?,
        isPlaying: Boolean = true,
        restartOnPlay: Boolean = true,
        reverseOnRepeat: Boolean = false,
        clipSpec: c8.j_2? = null,
        /** A value of 1.0 = normal speed. */
        speed: Float = 1f,
        iterations: Int = 1
    ): c8.b_2 {
        val cancellationBehavior = c8.i_2.Immediately

        require(iterations > 0) { "Iterations must be a positive number ($iterations)." }
        require(speed.isFinite()) { "Speed must be a finite number. It is $speed." }

        val lottieAnimatable = remember { c8.f_2() }
        val lottieIsPlaying = remember { mutableStateOf(isPlaying) }
        val context = LocalContext.current

        // Divides by the system animator duration scale, read as 1 when unset, so speed 1 at scale
        // 2 becomes 0.5.
        val systemBasedSpeed = speed / Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
        // The effect is cancelled and relaunched when any key changes; restartOnPlay and
        // reverseOnRepeat are not keys, so changing only them does not relaunch it.
        LaunchedEffect(
            composition,
            isPlaying,
            clipSpec,
            systemBasedSpeed,
            iterations
        ) {
            iterativeAnimationEffect(
                isPlaying,
                reverseOnRepeat,
                restartOnPlay,
                iterations,
                lottieAnimatable,
                composition,
                cancellationBehavior,
                systemBasedSpeed,
                clipSpec,
                false,
                lottieIsPlaying
            )
        }
        return lottieAnimatable
    }

    @JvmStatic
    fun <T : Enum<T>> createEnumSerializer(name: String, values: Array<T>): sv.x_2<T> {
        return sv.x_2(name, values)
    }

    @JvmStatic
    fun invokeLambda(provider: qu.i_2, p: rs.k_2): Any? {
        return provider.invoke()
    }

    @JvmStatic
    fun placeChild(scope: u3.y_2, child: u3.l_2.c_2) {
        scope.a(child, 0, 0)
    }
}
