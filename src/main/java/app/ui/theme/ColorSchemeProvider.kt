/*
 * Chooses colours like the default scheme, but in light mode swaps the background and surface
 * colours; dark mode is left unchanged.
 */
package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import colors.ThemeColors

val ColorSchemeProvider: @Composable () -> Colors = {
    if (LocalDarkTheme.current) {
        ThemeColors.dark()
    } else {
        val light = ThemeColors.light()
        light.copy(background = light.surface, surface = light.background)
    }
}
