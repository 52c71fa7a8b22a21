/*
 * Composable content that calls showLoadingDialog with an "Approving..." message.
 */
package app.ui

import androidx.compose.runtime.Composable

internal val ApprovingContent: @Composable (() -> Unit) = {
    showLoadingDialog("Approving...")
}
