package app.lock.state

import identity.AuthResult
import identity.IdentityConfig
import identity.IdentityStateViewModel
import stateflow.StateFlow
import stateflow.StateFlowFactory
import stateflow.stateFlowOf

class RequestEnvironmentViewModel(
    dependencies: IdentityConfig
) : IdentityStateViewModel<RequestEnvironmentState>() {
    /**
     * Starts with every configured environment and AuthResult.Cancelled. Refresh resets only the
     * navigation state, keeping environments.
     */
    override val state: StateFlow<RequestEnvironmentState> =
        stateFlowOf(RequestEnvironmentState(dependencies.allEnvironments, AuthResult.Cancelled),
        StateFlowFactory()
    )

    override fun refresh() = updateState {
        copy(navigationState = AuthResult.Cancelled)
    }

}
