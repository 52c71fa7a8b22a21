/*
 * Groups three border colors: primary, secondary and one for the active state.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class BorderColorPalette(
    val primary: Color,
    val active: Color,
    val secondary: Color
)
