/*
 * Draws a padded row with a title above a smaller subtitle, both colored from the theme palette,
 * and an optional trailing chevron. The text column has weight 1f, so it fills the width left
 * after the icon, and long text wraps there instead of pushing the chevron out.
 */
package app.ui.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight

@Composable fun TitleSubtitle(modifier: Modifier = Modifier, title: String, subtitle: String, showIcon: Boolean = true) {
    // The caller's modifier comes first, so its size or click handling applies outside the 16dp
    // padding.
    Row(modifier = modifier.padding(16.dp),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f),
              verticalArrangement = Arrangement.Top,
              horizontalAlignment = Alignment.Start) {
            Text(text = title,
                  style = resolveSurfaceColors().button.copy(color = resolvePalette().content.primary))
            Text(text = subtitle,
                  modifier = Modifier.padding(top = 4.dp),
                  style = resolveSurfaceColors().caption.copy(color = resolvePalette().content.tertiary))
              }
        if (showIcon) {
            // With a null contentDescription, accessibility services treat the chevron as
            // decorative.
            Icon(imageVector = Icons.Default.ChevronRight,
                  contentDescription = null,
                  tint = resolvePalette().actions.primary)
                    }
              }
}
