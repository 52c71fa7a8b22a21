package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A section's sticky header, raised by [elevation] while a list scrolls under it. */
@Composable
fun SmallSectionTitle(
    elevation: Dp,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    content: @Composable () -> Unit,
) {
    Surface(shadowElevation = elevation) {
        Box(Modifier.padding(padding)) { content() }
    }
}
