/*
 * Holds button fill colors by button kind and state; tertiary and destructive buttons carry only a
 * pressed color.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ButtonColorPalette(
    val primaryDefault: Color,
    val primaryDisabled: Color,
    val primaryPressed: Color,
    val secondaryDefault: Color,
    val secondaryDisabled: Color,
    val secondaryPressed: Color,
    val tertiaryPressed: Color,
    val destructivePressed: Color
)
