/*
 * Shows a snackbar's message as a centered card: a full-width box holds a padded, shadowed surface
 * with 4 dp rounded corners, whose only content is the message text, all inside a theme chosen
 * from the dark-theme flag.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.SnackbarData
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.shadow
import app.theme.ThemePalettes.ProvideXmmTheme
import app.theme.ThemePalettes.darkPalette
import app.theme.ThemePalettes.lightPalette
import app.ui.theme.LocalDarkTheme

@Composable
fun DataScreen(data: SnackbarData) {
    ProvideXmmTheme(if (LocalDarkTheme.current) 16 else 32) {
        Box(
            modifier = Modifier.fillMaxWidth(1f),
            contentAlignment = Alignment.Center
        ) {
            // The surface color comes from the opposite palette (light when the dark theme is
            // active, dark otherwise), so the card stands out against the screen behind it.
            Surface(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .shadow(4.dp, RoundedCornerShape(4.dp)),
                shape = RoundedCornerShape(4.dp),
                color = (if (LocalDarkTheme.current) lightPalette else darkPalette).background.secondary
            ) {
                Text(text = data.message)
            }
        }
    }
}
