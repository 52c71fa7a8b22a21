package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import app.ui.theme.LocalDarkTheme

/** Returns the active [XMMColorPalette] based on [LocalDarkTheme]. */
@Composable
fun resolvePalette(): XMMColorPalette =
    if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette

@Composable
fun resolveSurfaceColors(): NavRoute {
    val n = MaterialTheme.typography
    // NavRoute takes these positionally, so body1, body2 and button must stay ahead of h5,
    // subtitle1 and subtitle2.
    return NavRoute(
        n.h1,
        n.h2,
        n.h3,
        n.h4,
        n.body1,
        n.body2,
        n.button,
        n.h5,
        n.subtitle1,
        n.subtitle2
    )
}
