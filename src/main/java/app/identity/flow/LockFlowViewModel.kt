/*
 * ViewModel for the lock flow, holding a LockFlowState saved to and restored from the
 * SavedStateHandle. On first creation it runs LockFlowInitCoroutine in viewModelScope with itself,
 * which exposes the lock, event, token and identity services to that coroutine. It then marks the
 * state launched. refresh sets navigation back to Cancelled.
 */
package app.identity.flow

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.lock.AppLockManager
import com.obvedex.identity.services.InternalIdentityRepository
import com.obvedex.identity.ui.LockFlowInitCoroutine
import events.EventService
import identity.IdentityService
import identity.IdentityStateViewModel
import identity.token.TokenService
import kotlinx.coroutines.launch
import viewstate.StateFlow
import viewstate.onSaveStateHandle
import viewstate.stateFlow

internal class LockFlowViewModel constructor(
    savedStateHandle: SavedStateHandle,
    val lockService: AppLockManager,
    val eventService: EventService,
    val tokenService: TokenService,
    repository: InternalIdentityRepository
) : IdentityStateViewModel<LockFlowState>() {
    /**
     * The repository is exposed only through its IdentityService type.
     */
    val repository: IdentityService = repository

    private val flowState = stateFlow(
        initialState = LockFlowState(),
        stateSaver = onSaveStateHandle(savedStateHandle),
    )

    override val state: StateFlow<LockFlowState>
        get() = flowState

    init {
        // Starts the lock flow only once; the launched flag survives process restoration.
        if (!currentState.hasLaunched) {
            viewModelScope.launch { LockFlowInitCoroutine(this@LockFlowViewModel).run() }
            // The flag is set right after the launch call, so a ViewModel rebuilt from restored
            // state skips initialisation.
            updateState(LockFlowLaunchedUpdate)
        }
    }

    override fun refresh() {
        updateState(ResetNavigationUpdate)
    }
}
