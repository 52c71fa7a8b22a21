/*
 * Draws a full-width row pinned to the top-start of its enclosing box. The row holds a filled
 * check-circle icon in the palette's accent colour, an 8 dp gap, then the text from label.c() in
 * the body style.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveTypography

@Composable
internal fun BoxScope.CheckmarkRowContent(label: j1.m6_2) {
    // align needs the BoxScope receiver, and fillMaxWidth makes the row span the whole box.
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp).align(Alignment.TopStart), verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = Icons.Filled.CheckCircle, contentDescription = null, tint = resolvePalette().accent.main)
        Spacer(modifier = Modifier.width(8.dp))
        // Overflow is Visible, so long text is drawn past the bounds rather than ellipsized.
        Text(text = label.c(), modifier = Modifier.padding(vertical = 2.dp), color = resolvePalette().content.main, overflow = TextOverflow.Visible, style = resolveTypography().body)
    }
}
