/*
 * Holds button label colors for four button kinds (primary, secondary, tertiary, destructive) in
 * three states each (default, disabled, pressed), twelve values in all.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ButtonTextColorPalette(
    val primary: Color,
    val primaryDisabled: Color,
    val primaryPressed: Color,
    val secondaryDefault: Color,
    val secondaryDisabled: Color,
    val secondaryPressed: Color,
    val tertiaryDefault: Color,
    val tertiaryDisabled: Color,
    val tertiaryPressed: Color,
    val destructiveDefault: Color,
    val destructiveDisabled: Color,
    val destructivePressed: Color
)
