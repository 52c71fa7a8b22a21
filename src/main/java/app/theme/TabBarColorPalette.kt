/*
 * Holds the active and inactive tab bar colours, which differ between palettes.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class TabBarColorPalette(
    val active: Color,
    val inactive: Color,
)
