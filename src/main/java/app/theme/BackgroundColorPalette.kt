/*
 * Holds ten background colors: nine ranked shades from primary to nonary, plus one for disabled
 * surfaces.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class BackgroundColorPalette(
    val primary: Color,
    val secondary: Color,
    val tertiary: Color,
    val quarternary: Color,
    val quinary: Color,
    val senary: Color,
    val septenary: Color,
    val octonary: Color,
    val nonary: Color,
    val disabled: Color
)
