/*
 * Calls the content inside the collapsing toolbar scope unchanged and adds no layout.
 */
package app.leave2

import androidx.compose.runtime.Composable
import me.onebone.toolbar.CollapsingToolbarScope

@Composable
fun CollapsingToolbarScope.ToolbarScaffoldContent(content: @Composable () -> Unit) {
    content()
}
