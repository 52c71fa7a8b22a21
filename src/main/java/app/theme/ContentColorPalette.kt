/*
 * Holds six content colors: four ranked shades, an inverted one and one for disabled.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ContentColorPalette(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val quarternary: Color,
    val inverted: Color,
    val disabled: Color
)
