/*
 * Picks the dark or light ThemeColors set from LocalDarkTheme at composition time.
 */
package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import colors.ThemeColors

val ColorSchemeDefault: @Composable () -> Colors = {
    if (LocalDarkTheme.current) ThemeColors.dark() else ThemeColors.light()
}
