/*
 * Renders a text label as a composable callable, coloring it from the palette chosen by the
 * current dark-theme flag.
 */
package app.compose.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme

class LabelLambda(val label: String, val selected: Boolean, val enabled: Boolean) {
    @Composable
    operator fun invoke() {
        val color: Color
        // Secondary color applies only when the label is both unselected and disabled. Dark theme
        // reads from lightPalette.
        if (!selected && !enabled) {
            color = (if (LocalDarkTheme.current) ThemePalettes.lightPalette else ThemePalettes.darkPalette).content.secondary
        } else {
            color = (if (LocalDarkTheme.current) ThemePalettes.lightPalette else ThemePalettes.darkPalette).content.primary
        }
        Text(label, color = color)
    }

}
