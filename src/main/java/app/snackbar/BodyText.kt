/*
 * Draws a spinning circular progress indicator, using the fill color and stroke width from the
 * theme's linear progress indicator style.
 */
package app.snackbar

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.XuiStyles.ProgressIndicator

@Composable
fun BodyText(
    modifier: Modifier = Modifier,
    style: ProgressIndicator = ThemeLocals.localTypography.current.progressIndicatorLinear,
) {
    CircularProgressIndicator(
        modifier = modifier,
        color = style.fill,
        strokeWidth = style.strokeWidth
    )
}
