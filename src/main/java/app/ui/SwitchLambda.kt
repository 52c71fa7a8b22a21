/*
 * A composable lambda that forwards the captured switch arguments to a8_2.a.a, passing zero for
 * both float parameters. It rebuilds the callee's change bitmask from the captured change ints.
 */
package app.ui

import androidx.compose.runtime.Composer
import g2.l2_2
import j1.a8_2
import j1.y7_2
import x0.m_2

class SwitchLambda(
    val checked: Boolean,
    val enabled: Boolean,
    val modifier: m_2,
    val colors: y7_2,
    val textStyle: l2_2,
    val checkedChanged: Int,
    val changed: Int,
    val colorsChanged: Int
) : Function2<Composer, Int, Unit> {

    /**
     * The incoming flags are ignored, so only the captured change values shape the bitmask passed
     * on.
     */
    override fun invoke(composer: Composer, flags: Int) {
        a8_2.a.a(
            checked,
            enabled,
            modifier,
            colors,
            textStyle,
            0f,
            0f,
            composer,
            // Moves each captured parameter's change bits into its slot for the callee
            (checkedChanged shr 9 and 0xe) or 0xc00000 or (changed shr 3 and 0x70) or
                (changed shr 18 and 0x380) or (colorsChanged shl 9 and 0x1c00) or
                (changed shr 15 and 0xe000),
            96
        )
    }

}
