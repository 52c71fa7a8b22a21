/*
 * Drives the change-lock-method flow. At start it emits a navigation request to pick a lock
 * method, unless saved state shows the flow already launched, and then records the launch. refresh
 * ends the flow with a cancelled result.
 */
package com.obvedex.identity.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.identity.flow.ChangeLockMethodFlowState as State
import identity.AuthResult
import identity.IdentityStateViewModel
import kotlinx.coroutines.launch
import policy.LockPolicy
import app.lock.AppLockManager
import statestore.SavedStateProvider
import statestore.StateFlowFactory
import statestore.StateStore
import identity.token.TokenService

internal class ChangeLockMethodFlowViewModel(
    savedStateHandle: SavedStateHandle,
    val lockService: AppLockManager,
    private val tokenService: TokenService
) : IdentityStateViewModel<State>() {

    /**
     * The store is built with the SavedStateHandle. The init block relies on hasLaunched read from
     * it to avoid sending the first request again after recreation.
     */
    override val stateStore: StateStore<State> =
        StateFlowFactory.create(this, State(), SavedStateProvider.of(this, savedStateHandle))

    init {
        viewModelScope.launch {
            if (!currentState.hasLaunched) {
                updateState {
                    copy(
                        navigationState = ChangeLockMethodNavigation.RequestLockMethod(
                            showCancelButton = true,
                            userRequiredToLockApp = LockPolicy.userRequiredToLockApp(tokenService.getIdentityData())
                        )
                    )
                }
            }

            val newState = currentState.copy(
                hasLaunched = true
            )

            setState(newState)
        }
    }

    override fun refresh() {
        updateState {
            // Cancelling replaces any pending navigation, including an unconsumed lock method
            // request.
            copy(navigationState = AuthResult.Cancelled)
        }
    }
}
