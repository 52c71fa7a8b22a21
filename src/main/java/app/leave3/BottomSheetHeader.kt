/*
 * Lays out a full-width box with 16dp padding on every side and gives its content the surface
 * title style in the palette's primary content colour.
 */
package app.leave3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

/** The title row at the top of a leave bottom sheet. */
@Composable
fun BottomSheetHeader(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 16.dp)) {
        // ProvideTextStyle makes this the default style for Text inside content, which can still
        // override it.
        ProvideTextStyle(resolveSurfaceColors().title.copy(color = resolvePalette().content.primary)) { content() }
    }
}
