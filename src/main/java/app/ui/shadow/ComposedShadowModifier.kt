/*
 * Builds a composed-modifier factory that draws a ShadowContentDrawer band over the content's top
 * edge. The band is added only when enabled; when disabled, the receiver is returned unchanged.
 */
package app.ui.shadow

import androidx.camera.core.impl.e0_2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Draws a shadow along the top edge of the modified Composable when [enabled] is set.
 */
fun composedShadowModifier(
    color: Color,
    alpha: Float,
    enabled: Boolean,
    elevation: Dp,
    offsetX: Dp,
    offsetY: Dp,
    blurRadius: Dp,
): @Composable Modifier.() -> Modifier = {
    var modifier = this
    val colorState = e0_2.p(color.copy(alpha = alpha))
    if (enabled) {
        // Arguments are positional: elevation becomes the drawer's blur radius and blurRadius
        // becomes its corner radius. The cached drawer is rebuilt only when a key changes.
        val drawer = remember(elevation, offsetX, offsetY, colorState, blurRadius) {
            ShadowContentDrawer(elevation, offsetX, offsetY, colorState, blurRadius)
        }
        modifier = modifier.drawWithContent(drawer)
    }
    modifier
}
