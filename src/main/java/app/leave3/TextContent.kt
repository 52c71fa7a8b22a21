package app.leave3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Turns a fixed String into a composable slot that shows it with Text.
 */
private class TextContent(private val text: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = text)
    }
}
