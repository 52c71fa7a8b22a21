/*
 * A composable that shows the login screen and resets the fragment's login view model when cancel
 * is clicked.
 */
package com.obvedex.identity.ui.internal

import androidx.compose.runtime.Composable
import app.lock.state.LoginScreen

@Composable
internal fun RequestLoginContent(
    fragment: RequestLoginFragment
) {
    val viewModel = fragment.viewModel

    LoginScreen(onCancelClicked = CancelClickHandler(viewModel))
}
