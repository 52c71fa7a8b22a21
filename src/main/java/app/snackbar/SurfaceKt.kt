package app.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import g2.g2_2
import g2.l2_2
import j1.k7_2
import j1.n0_2
import u0.p_2

@Composable
fun Surface(modifier: Modifier = Modifier, shape: l2_2 = g2_2.a, color: Long = n0_2.a_5.current.m(), border: p_2? = null, elevation: Float = 0f, content: @Composable () -> Unit) {
    // Content color is computed from the background color, so it follows any override of color.
    val contentColor = n0_2.b(color)
    k7_2.a(modifier, shape, color, contentColor, border, elevation, content)
}
