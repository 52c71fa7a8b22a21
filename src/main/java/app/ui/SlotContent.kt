/*
 * Wraps composable content with an Int flags value, and invoking it only runs the content.
 */
package app.ui

import androidx.compose.runtime.Composable

class SlotContent(val flags: Int, val content: @Composable () -> Unit) {
    @Composable operator fun invoke() { content() }
}
