/*
 * Holds two preview lambdas: one empty, one showing the SupportingTextField samples.
 */
package app.ui

import androidx.compose.runtime.Composable

object ComposablePreviews {
    val PreviewComposable: @Composable () -> Unit = {
        EmptyPreviewContent()
    }

    val TextFieldPreview: @Composable () -> Unit = {
        TextFieldPreviewContent()
    }
}
