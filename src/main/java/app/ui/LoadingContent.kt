/*
 * Horizontally centred indeterminate progress spinner, filling the available width and coloured
 * with the active theme's primary action colour.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.ThemePalettes.darkPalette
import app.theme.ThemePalettes.lightPalette
import app.ui.theme.LocalDarkTheme

internal val LoadingContent: @Composable (() -> Unit) = {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // LocalDarkTheme picks darkPalette when true and lightPalette otherwise.
        CircularProgressIndicator(
            color = if (LocalDarkTheme.current) darkPalette.actions.primary else lightPalette.actions.primary
        )
    }
}
