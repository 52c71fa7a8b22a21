/*
 * Drives the environment picker. The state starts with every configured environment and a
 * Cancelled result, and each action replaces only navigationState through updateState and copy,
 * leaving the list untouched.
 */
package app.lock.state

import com.obvedex.identity.ui.internal.EnvironmentResult
import identity.AuthResult
import identity.IdentityEnvironment
import identity.IdentityConfig
import identity.IdentityStateViewModel
import stateflow.StateFlow
import stateflow.StateFlowFactory
import stateflow.stateFlowOf

class RequestEnvironmentViewModel(
    dependencies: IdentityConfig
) : IdentityStateViewModel<RequestEnvironmentState>() {
    override val state: StateFlow<RequestEnvironmentState> =
        stateFlowOf(RequestEnvironmentState(dependencies.allEnvironments, AuthResult.Cancelled),
        StateFlowFactory()
    )

    /**
     * Resets the result to Cancelled, the same value the state starts with.
     */
    override fun refresh() = updateState {
        copy(navigationState = AuthResult.Cancelled)
    }

    /**
     * Wraps the chosen environment in SelectedEnvironmentResult inside CloseWithResult.
     */
    fun onEnvironmentSelected(environment: IdentityEnvironment) = updateState {
        copy(navigationState = AuthResult.CloseWithResult(EnvironmentResult.SelectedEnvironmentResult(environment)))
    }

}
