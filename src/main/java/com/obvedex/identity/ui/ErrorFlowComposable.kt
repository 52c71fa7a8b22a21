/*
 * Shows the error flow content bound to the given fragment's view model.
 */
package com.obvedex.identity.ui

import androidx.compose.runtime.Composable

@Composable
fun ErrorFlowComposable(fragment: ErrorFlowFragment) {
    ErrorFlowContent(fragment.viewModel)
}
