/*
 * Composable content with an empty body, so it draws nothing.
 */
package app.ui

import androidx.compose.runtime.Composable

internal val EmptyContentOne: @Composable (() -> Unit) = {
}
