/*
 * A composable that shows the environments from the current state and passes a selection to the
 * fragment's view model.
 */
package com.obvedex.identity.ui.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.lock.state.EnvironmentList
import app.lock.state.RequestEnvironmentState

@Composable
internal fun RequestEnvironmentContent(
    fragment: RequestEnvironmentFragment,
    stateFlow: State<RequestEnvironmentState>
) {
    // Reading State.value inside the composable makes it recompose when the environment list
    // changes.
    val environments = stateFlow.value.environments
    val viewModel = fragment.viewModel

    EnvironmentList(
        environments = environments,
        onEnvironmentSelected = EnvironmentSelectionHandler(viewModel)
    )
}
