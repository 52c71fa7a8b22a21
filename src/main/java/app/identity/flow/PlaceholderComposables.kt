/*
 * Empty composable content that renders nothing.
 */
package app.identity.flow

import androidx.compose.runtime.Composable

object PlaceholderComposables {
    val placeholderContent: @Composable () -> Unit = {}
}
