/*
 * Groups the two divider colors, primary and secondary.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class DividerColorPalette(
    val primary: Color,
    val secondary: Color,
)
