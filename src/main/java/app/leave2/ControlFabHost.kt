/*
 * Forwards the toolbar scroll state to ControlFabStateOnToolbarScrollEffect and draws nothing
 * else.
 */
package app.leave2

import androidx.compose.runtime.Composable

@Composable
fun ControlFabHost(
    scrollState: ToolbarScrollState,
) {
    ControlFabStateOnToolbarScrollEffect(scrollState)
}
