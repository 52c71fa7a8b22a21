/*
 * Holds the login screen's state and, when created, clears any stored token and app lock before
 * setting the first navigation state. LoginUiState is the app.identity.flow LoginFlowState, while
 * the bare LoginFlowState used for navigation values is this package's sealed class.
 */
package com.obvedex.identity.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.identity.flow.LoginFlowState as LoginUiState
import app.identity5.EnvironmentResolver
import app.lock.AppLockManager
import viewstate.SavedStateProvider
import viewstate.StateContainer
import viewstate.StateFlowFactory
import identity.AuthResult
import identity.IdentityConfig
import identity.IdentityStateViewModel
import identity.token.TokenService
import kotlinx.coroutines.launch

internal class LoginFlowViewModel(
    private val dependencies: IdentityConfig,
    savedStateHandle: SavedStateHandle,
    val environmentService: EnvironmentResolver,
    val tokenService: TokenService,
    val lockService: AppLockManager,
) : IdentityStateViewModel<LoginUiState>() {

    /**
     * Starts from a default LoginUiState and is handed a saved state provider built from
     * savedStateHandle.
     */
    override val state: StateContainer<LoginUiState> = StateFlowFactory.create(
        scope = this,
        defaultValue = LoginUiState(),
        savedStateProvider = SavedStateProvider.provide(this, savedStateHandle),
    )

    override fun refresh() {
        // Refreshing ends the flow by publishing Cancelled rather than reloading anything.
        updateState { oldState -> oldState.copy(navigationState = AuthResult.Cancelled) }
    }

    init {
        viewModelScope.launch {
            // Clear app locks and data if there's any.
            if (tokenService.getIdentityData() != null) {
                tokenService.clearActiveToken()
            }
            if (lockService.getLockMethod() != null) {
                lockService.clearLock()
            }
            // If it's the first time opening the UI, update the initial state
            if (currentState().hasLaunched.not()) {
                when {
                    dependencies.debug -> {
                        updateState { oldState ->
                            oldState.copy(
                                hasLaunched = true,
                                navigationState = LoginFlowState.LoginIdleState
                            )
                        }
                    }

                    else -> {
                        updateState { oldState ->
                            oldState.copy(
                                hasLaunched = true,
                                navigationState = LoginFlowState.LoginDoneState
                            )
                        }
                    }
                }
            }
        }
    }
}
