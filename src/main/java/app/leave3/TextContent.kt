/*
 * Composable wrapper that shows a fixed string as plain text when invoked.
 */
package app.leave3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class TextContent(private val text: String) {
    @Composable
    operator fun invoke() {
        Text(text = text)
    }
}
