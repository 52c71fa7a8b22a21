package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The name the given section headers call: the given SurfaceContent. */
@Composable
fun SmallSectionTitle(elevation: Dp = 0.dp, padding: PaddingValues = DefaultPadding, content: @Composable RowScope.() -> Unit) =
    SurfaceContent(elevation, padding, content)
