/*
 * Holds eight tag colours; the light and dark palettes give them identical tokens.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class TagColorPalette(
    val highlight: Color,
    val draft: Color,
    val pending: Color,
    val approved: Color,
    val analysing: Color,
    val declined: Color,
    val darkText: Color,
    val lightText: Color,
)
