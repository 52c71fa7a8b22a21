package leave.editor

import androidx.compose.ui.unit.Dp

/**
 * insets.g() is read on every call instead of once at construction.
 */
class TopPaddingCalc(private val insets: u0.b2_2) : () -> Dp {

    // Zero while the tracked position is 0, otherwise the library's default elevation
    override fun invoke(): Dp = if (insets.g() == 0) Dp(0f) else Dp(
        j1.q_2.a
    )
}
