package app.compose.screens

import app.locals.LocalDarkTheme
import app.theme.ThemePalettes
import j1.u8_2
import q1.j_2

/**
 * Draws one label whose color depends on both the selected and enabled flags.
 */
class LabelLambda(val label: String, val selected: Boolean, val enabled: Boolean) : (j_2, Int) -> Unit {
    override fun invoke(composer: j_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.t()) {
            composer.x()
        } else {
            val color: Long
            // Secondary color only when the label is neither selected nor enabled; a label that is
            // selected, enabled or both gets the primary color.
            if (!selected && !enabled) {
                composer.e(922089493)
                color = (if (composer.n(LocalDarkTheme) as Boolean) ThemePalettes.lightPalette else ThemePalettes.darkPalette).content.secondary
                composer.G()
            } else {
                composer.e(922089402)
                color = (if (composer.n(LocalDarkTheme) as Boolean) ThemePalettes.lightPalette else ThemePalettes.darkPalette).content.primary
                composer.G()
            }
            u8_2.b(
                label,
                null,
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131066
            )
        }
    }

}
