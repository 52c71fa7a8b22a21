/*
 * Wraps the Material icon so its size defaults to the theme's icon size and its tint to the
 * current content color at the current content alpha.
 */
package app.snackbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

@Composable fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = ThemeLocals.localTypography.current.icon.size,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // The size is chained after the caller's modifier, so a size already set in that modifier
    // takes precedence.
    androidx.compose.material.Icon(imageVector, contentDescription, modifier.size(size), tint)
}
