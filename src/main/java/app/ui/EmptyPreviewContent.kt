/*
 * Composable with no content, used as the empty preview body.
 */
package app.ui

import androidx.compose.runtime.Composable

object EmptyPreviewContent {
    @Composable
    operator fun invoke() {
        // Renders nothing.
    }
}
