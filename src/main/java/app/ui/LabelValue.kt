/*
 * Shows a label and its value on one full-width row, with the label at the start edge and the
 * value at the end edge.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.resolveSurfaceColors

@Composable
fun LabelValue(modifier: Modifier = Modifier, text: String, value: String, valueStyle: TextStyle = resolveSurfaceColors().textStyle) {
  // SpaceBetween works with fillMaxWidth to push the two texts apart, with 8dp of vertical
  // padding.
  Row(modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
    Text(text = text, style = valueStyle)

    Text(text = value, style = valueStyle)
  }
}
