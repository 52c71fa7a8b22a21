/*
 * Composable that just invokes the given content lambda, adding no layout, modifier or state of
 * its own.
 */
package app.ui

import androidx.compose.runtime.Composable

@Composable
fun ComposableWrapper(content: @Composable () -> Unit) {
    content()
}
