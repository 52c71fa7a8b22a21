/*
 * Runs the given content in the receiving RowScope without adding any layout of its own.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Composable
fun RowScope.RowScopeContent(content: @Composable RowScope.() -> Unit) {
    content()
}
