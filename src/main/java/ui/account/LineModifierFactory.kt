/*
 * Supplies a modifier that paints a 1 dp divider behind the content in the theme's divider color,
 * starting 16 dp in from the left edge.
 */
package ui.account

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme

fun Modifier.lineModifier(): Modifier = composed {
    val density = LocalDensity.current
    val stroke = with(density) { 1.dp.toPx() }
    val yOffset = with(density) { 16.dp.toPx() }
    val palette = if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette
    val color = palette.divider.primary
    // The drawer is recreated only when density or theme changes these keys. yOffset is used as
    // the x where the line starts.
    val drawer = remember(stroke, color, yOffset) { StrokeLineDrawer(stroke, yOffset, color) }
    drawBehind(drawer)
}
