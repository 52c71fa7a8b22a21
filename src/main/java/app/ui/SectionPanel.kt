/*
 * Draws a rounded, shadowed card whose title sits above its body, with an optional trailing slot
 * below both. Colours come from LocalDarkTheme, resolvePalette and resolveSurfaceColors. The card
 * becomes clickable only when onClick is given. Caller modifiers go first, followed by outer
 * padding, then shadow, so the shadow draws inside the outer spacing.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import app.theme.ThemePalettes.darkPalette
import app.theme.ThemePalettes.lightPalette
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import app.ui.theme.LocalDarkTheme

@Composable
fun Panel(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit,
    body: @Composable () -> Unit,
    emphasized: Boolean = false,
    trailing: @Composable (() -> Unit)? = null,
    outerPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    onClick: (() -> Unit)? = null
) {
    // The dark flag selects the palette that only the card background uses.
    val dark = LocalDarkTheme.current
    val palette = if (dark) darkPalette else lightPalette
    Surface(
        // Outer container: provides spacing from screen edges
        modifier = modifier
            .padding(outerPadding)
            .shadow(8.dp, RoundedCornerShape(8.dp)),
        shape = RoundedCornerShape(8.dp),
        color = palette.background.primary,
        elevation = 0.dp
    ) {
        // Clickable comes before contentPadding, so taps in the padded margin still count as
        // clicks.
        Column(modifier = Modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) {
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                }
            )
            .padding(contentPadding), horizontalAlignment = Alignment.Start) {
            // The title uses the surface title style, recoloured with the primary content colour.
            ProvideTextStyle(resolveSurfaceColors().title.copy(color = resolvePalette().content.primary)) {
                title()
            }
            Spacer(Modifier.height(4.dp))
            // When emphasized is true, the body uses bodyStyle; otherwise it uses body. Both are
            // recoloured with the secondary content colour.
            ProvideTextStyle(
                (if (emphasized) resolveSurfaceColors().bodyStyle else resolveSurfaceColors().body)
                    .copy(color = resolvePalette().content.secondary)
            ) {
                body()
            }
            // The 8dp gap appears only when a trailing slot is supplied.
            if (trailing != null) {
                Spacer(Modifier.height(8.dp))
                trailing()
            }
        }
    }
}
