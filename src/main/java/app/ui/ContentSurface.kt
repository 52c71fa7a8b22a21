package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Full-width bar in the theme's primaryVariant color. Elevation defaults to 0 dp, so there is no
 * shadow unless a caller passes one.
 */
@Composable
fun SurfaceContent(
    elevation: Dp = 0.dp,
    padding: PaddingValues = DefaultPadding,
    content: @Composable RowScope.() -> Unit
) = Surface(
    modifier = Modifier.fillMaxWidth(),
    color = MaterialTheme.colors.primaryVariant,
    elevation = elevation
) {
    Row(
        modifier = Modifier.padding(padding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Children inherit the label style, so a plain Text inside content needs no style of its
        // own.
        ProvideTextStyle(MaterialTheme.typography.subtitle2) {
            content()
        }
    }
}
