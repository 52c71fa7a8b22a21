/*
 * Calls the given composable content directly, adding no layout or modifiers.
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
fun ContentSlot(
    content: @Composable (() -> Unit)
) {
    content()
}
