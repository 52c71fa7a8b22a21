/*
 * Calls the given composable content directly and adds no layout or state.
 */
package app.leave2

import androidx.compose.runtime.Composable

@Composable
fun ToolbarContentSlot(
    content: @Composable () -> Unit,
) {
    content()
}
