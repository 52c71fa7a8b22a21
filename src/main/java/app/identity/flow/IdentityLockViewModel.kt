/*
 * Holds the saved error-flow state for the active user's lock screen, seeded with no token, the
 * configured app name, NOT_ATTEMPTED and Cancelled navigation. The state is restored through the
 * saved-state handle, and other classes change it by passing state-mapping objects to updateState.
 */
package app.identity.flow

import androidx.lifecycle.SavedStateHandle
import com.obvedex.identity.UserData
import dq.k_2
import events.EventService
import identity.AuthResult
import identity.IdentityConfig
import identity.IdentityStateViewModel
import app.lock.AppLockManager
import statestore.SavedStateProvider
import statestore.stateFlow
import identity.token.TokenService

internal class IdentityLockViewModel(savedStateHandle: SavedStateHandle,
                                     private val eventService: EventService,
                                     dependencies: IdentityConfig,
                                     val lockService: AppLockManager,
                                     val tokenService: TokenService)
    : IdentityStateViewModel<ErrorFlowState>() {
    /**
     * Read once at construction; without identity data carrying a user, the view model cannot be
     * built and throws.
     */
    private val user: UserData = tokenService.getIdentityData()?.userData
        ?: throw IllegalStateException("An active user is required")

    override val state: k_2<ErrorFlowState> = stateFlow(ErrorFlowState(
                                          token = null,
                                          user = user,
                                          applicationName = dependencies.appName,
                                          retryState = RetryState.NOT_ATTEMPTED,
                                          navigationState = AuthResult.Cancelled
                                      ), SavedStateProvider.get(this, savedStateHandle))

    /**
     * Puts navigation back to Cancelled, keeping the user and retry state.
     */
    override fun refresh() {
        updateState(NavigationClearedUpdate)
    }
}
