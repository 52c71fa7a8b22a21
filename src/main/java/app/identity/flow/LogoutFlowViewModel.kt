/*
 * Drives the logout flow. It seeds a LogoutState from the repository's current user, decides in
 * init whether to show the confirmation dialog or skip it, and turns user choices into state
 * updates through the reducer objects. Confirming sets hasUserConfirmedLogout, calls refreshTokens
 * in viewModelScope, then sets navigationState to FinishedNavigation.Finished.
 */
package app.identity.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obvedex.identity.services.InternalIdentityRepository
import identity.AuthResult
import identity.IdentityService
import identity.IdentityStateViewModel
import kotlinx.coroutines.launch
import statestore.SavedStateProvider
import statestore.StateFlow
import statestore.StateFlowFactory

internal class LogoutFlowViewModel(
    savedStateHandle: SavedStateHandle,
    repository: InternalIdentityRepository,
) : IdentityStateViewModel<LogoutState>() {

    private val repository: IdentityService = repository

    override val state: StateFlow<LogoutState> = StateFlowFactory.create(
        this,
        LogoutState(
            user = repository.userData,
            hasUserConfirmedLogout = false,
        ),
        SavedStateProvider.of(this, savedStateHandle)
    )

    init {
        // State can be restored through SavedStateHandle, so a restored hasUserConfirmedLogout
        // reruns the confirm path instead of asking again. With no user there is nothing to
        // confirm.
        when {
            currentState.user == null -> onConfirmForgetUser()
            currentState.hasUserConfirmedLogout -> onConfirmForgetUser()
            else -> updateState { copy(showDialog = true) }
        }
    }

    override fun refresh() {
        updateState { copy(navigationState = AuthResult.Cancelled) }
    }

    fun onConfirmForgetUser() {
        updateState(SetFlagTrueUpdate)
        viewModelScope.launch {
            repository.refreshTokens()
            updateState { copy(navigationState = FinishedNavigation.Finished) }
        }
    }

    /**
     * Cancelling keeps the user signed in and closes the flow.
     */
    fun onCancel() = updateState(ClearDialogStatusUpdate)

    /**
     * Hides the dialog; after a confirm this leaves the loader showing.
     */
    fun onDialogDismissed() = updateState(ClearStateUpdate)
}
