package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme

internal data object ComposedColorDrawer {
  @Composable
  operator fun Modifier.invoke(): Modifier {
    // remember(color) rebuilds the ColorFill only when the chosen palette color changes, such as
    // on a theme switch.
    val color =
        (if (LocalDarkTheme.current) ThemePalettes.lightPalette
        else ThemePalettes.darkPalette).surface.background
    // Draws the palette's background color behind the content.
    return then(Modifier.drawBehind(remember(color) { ColorFill(color) }))
  }
}
