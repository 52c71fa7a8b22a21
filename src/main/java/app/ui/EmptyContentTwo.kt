/*
 * A second composable content value that also draws nothing.
 */
package app.ui

import androidx.compose.runtime.Composable

internal val EmptyContentTwo: @Composable (() -> Unit) = {
}
