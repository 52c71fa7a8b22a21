/*
 * Builds a composed-modifier factory that draws a shadow behind content. A null color falls back
 * to the palette's primary content color, which is read during composition. The ShadowBehindDrawer
 * is cached until any shadow argument or the chosen color changes.
 */
package app.ui.shadow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import app.theme.resolvePalette

fun composedShadowFactory(
    color: Color?,
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
    alpha: Float,
    spreadRadius: Dp,
): @Composable Modifier.() -> Modifier = {
    val effectiveColor = color ?: resolvePalette().content.primary
    val effectiveColorRemember = remember(
        blurRadius,
        offsetX,
        offsetY,
        effectiveColor,
        alpha,
        spreadRadius
    ) {
        ShadowBehindDrawer(
            blurRadius,
            offsetX,
            offsetY,
            effectiveColor,
            alpha,
            spreadRadius,
        )
    }
    drawBehind(effectiveColorRemember)
}
