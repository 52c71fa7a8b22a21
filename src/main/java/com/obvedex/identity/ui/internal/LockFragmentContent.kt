/*
 * Composable callable that renders RequestLockRoute with the view model held by its fragment.
 */
package com.obvedex.identity.ui.internal

import androidx.compose.runtime.Composable

class LockFragmentContent(
    private val fragment: RequestLockFragment
) {
    @Composable operator fun invoke() {
        RequestLockRoute(viewModel = fragment.viewModel)
    }
}
