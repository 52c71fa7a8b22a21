/*
 * Composable that shows a label as plain Text.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.material.Text

@Composable
fun TextLabelContent(label: String) {
    Text(
        text = label
    )
}
