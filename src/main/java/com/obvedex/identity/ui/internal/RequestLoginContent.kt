package com.obvedex.identity.ui.internal

import androidx.compose.runtime.Composable
import identityui.LoginScreen

@Composable
internal fun RequestLoginContent(
    fragment: RequestLoginFragment
) {
    // Takes the view model and wires its reset to the cancel button.
    val viewModel = fragment.viewModel.value

    LoginScreen(onCancelClicked = CancelClickHandler(viewModel))
}
