/*
 * Draws a Material3 Text on a coloured background with 4 dp rounded corners, with small padding
 * inside.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A status label on a rounded background of the status's colour. */
@Composable
fun StatusText(text: String, color: Color, modifier: Modifier = Modifier) {
    // background comes before padding, so the colour fills the padded area. Only the background
    // uses color; the text keeps the theme's default colour.
    Text(text = text, modifier = modifier.background(color, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp))
}
