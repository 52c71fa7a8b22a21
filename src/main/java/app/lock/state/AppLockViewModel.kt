/*
 * Exposes state as the flow built by getRetainedStateFlow from a SavedStateHandle-backed provider
 * and an initial RequestLockMethodState. That initial state holds the configured app name, no
 * cancel button, no lock requirement and a Cancelled navigation result. refresh applies a reset
 * update through updateState that puts the navigation result back to Cancelled and keeps every
 * other field.
 */
package app.lock.state

import androidx.lifecycle.SavedStateHandle
import app.state.StateFlow
import app.state.getRetainedStateFlow
import app.state.savedStateProvider
import identity.AuthResult
import identity.IdentityConfig
import identity.IdentityStateViewModel

internal class AppLockViewModel(savedStateHandle: SavedStateHandle, dependencies: IdentityConfig) :  IdentityStateViewModel<RequestLockMethodState>() {
    override val state: StateFlow<RequestLockMethodState>

    init {
        RequestLockMethodState.CREATOR
        state =
            getRetainedStateFlow(
                initialState =
                    RequestLockMethodState(
                        applicationName = dependencies.appName,
                        userRequiredToLockApp = false,
                        showCancelButton = false,
                        navigationState = AuthResult.Cancelled
                    ),
                savedState = savedStateProvider(savedStateHandle),
            )
    }

    override fun refresh() {
        updateState(ResetStateUpdate)
    }

    /**
     * Has no fields of its own, so it only copies its input with navigationState replaced, and
     * applying it twice gives the same result as once.
     */
    private data object ResetStateUpdate : (RequestLockMethodState) -> RequestLockMethodState {
        override fun invoke(updateState: RequestLockMethodState): RequestLockMethodState {
            return updateState.copy(navigationState = AuthResult.Cancelled)
        }
    }
}
