/*
 * Groups the colors for primary, disabled and destructive actions.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ActionColorPalette(
    val primary: Color,
    val disabled: Color,
    val destructive: Color
)
