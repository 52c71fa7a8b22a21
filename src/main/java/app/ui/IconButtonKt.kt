/*
 * Two composable icon buttons that wrap Material IconButton and tint the inner Icon from the app's
 * theme palettes. Both take the same path: the click handler, modifier and enabled flag go
 * straight to IconButton, while the tint is chosen from LocalDarkTheme and the enabled flag. They
 * differ only in whether the icon comes from a Painter or an ImageVector.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
fun PainterIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    painter: Painter,
    contentDescription: String,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        // The palette is read inside the button content: a true LocalDarkTheme selects
        // lightPalette, and false selects darkPalette.
        val palette =
            if (LocalDarkTheme.current) ThemePalettes.lightPalette else ThemePalettes.darkPalette
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            tint = if (enabled) palette.actions.primary else palette.actions.disabled
        )
    }
}

/**
 * Same as PainterIconButton, but draws an image vector through Icon.
 */
@Composable
fun ImageVectorIconButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    imageVector: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled
    ) {
        val palette =
            if (LocalDarkTheme.current) ThemePalettes.lightPalette else ThemePalettes.darkPalette
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            tint = if (enabled) palette.actions.primary else palette.actions.disabled
        )
    }
}
