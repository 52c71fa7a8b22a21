package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme
import j1.g3_2
import j1.h3_2
import j2.d_2

/**
 * enabled drives both the click handling in g3_2 and the tint choice, so the two always agree.
 */
@Composable
fun PainterIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    painter: d_2,
    contentDescription: String,
    onClick: () -> Unit,
) {
    g3_2.a(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        val palette =
            if (LocalDarkTheme.current) ThemePalettes.lightPalette else ThemePalettes.darkPalette
        // A disabled button draws its icon with the palette's disabled tint instead of the enabled
        // one.
        h3_2.a(
            painter = painter,
            contentDescription = contentDescription,
            tint = if (enabled) palette.iconTint.enabled else palette.iconTint.disabled
        )
    }
}

/**
 * Same as PainterIconButton, but draws an image vector through h3_2.b.
 */
@Composable
fun ImageVectorIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    imageVector: k2.d_2,
    contentDescription: String,
    onClick: () -> Unit,
) {
    g3_2.a(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        val palette =
            if (LocalDarkTheme.current) ThemePalettes.lightPalette else ThemePalettes.darkPalette
        h3_2.b(
            imageVector = imageVector,
            contentDescription = contentDescription,
            tint = if (enabled) palette.iconTint.enabled else palette.iconTint.disabled
        )
    }
}
