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
    // remember(color) rebuilds the drawer only when the chosen palette color changes, such as
    // on a theme switch.
    val color =
        (if (LocalDarkTheme.current) ThemePalettes.lightPalette
        else ThemePalettes.darkPalette).background.primary
    // Draws the palette's background color behind the content.
    return then(Modifier.drawBehind(remember(color) { DrawBehindColor(color) }))
  }
}
