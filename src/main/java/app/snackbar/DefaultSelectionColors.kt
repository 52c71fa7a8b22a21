package app.snackbar

import androidx.compose.runtime.Composable
import g2.d0_2
import g2.f0_2
import j1.n0_2
import j1.t0_2
import p1.h_2
import p1.t_2

object DefaultSelectionColors : p1.s_2 {
    @Composable
    override fun a(): Long {
        val textColor = t0_2.a_5.current.a
        val isBrandDark = n0_2.a_5.current.n()
        // d0_2.e is used only when n() is false and the value is below 0.5. Exactly 0.5 keeps
        // textColor.
        return when {
            !isBrandDark && f0_2.g(textColor) < .5f -> d0_2.e
            else -> textColor
        }
    }

    @Composable
    override fun b(): h_2 =
        t0_2.a_5.current.a.let { textColor ->
            val textSelectHandleColor = n0_2.a_5.current.n()
            if (textSelectHandleColor) {
                // A value of exactly 0.5 falls to t_2.c.
                if (f0_2.g(textColor) > .5f) t_2.b else t_2.c
            } else {
                t_2.d
            }
        }
}
