/*
 * Shows the session id as one caption line with 16 dp of padding above it, in the tertiary content
 * colour.
 */
package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

@Composable
fun SessionText(sessionId: String) {
    Text(modifier = Modifier.padding(top = 16.dp), text = sessionId, style = resolveSurfaceColors().caption, color = resolvePalette().content.tertiary, maxLines = 1)
}
