/*
 * Holds the "your claims" screen state as an AsyncState that starts as none. It reloads that state
 * through loadClaimsState and writes each result back with updateClaimsState. The two constructor
 * dependencies are exposed as public properties, and this class never calls them itself.
 */
package com.obvedex.expenses.presentation.ui.lists

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.getOrNull
import app.async.loadFlow
import app.state.StateFlowFactory
import app.state.StateUpdateHandler
import app.state.ViewStateFlow
import expenses.claims.loadClaimsState
import expenses.claims.YourClaimsState
import expenses.claims.updateClaimsState
import expenses.domain.GetClaimCreationPermissions
import expenses.domain.GetIsOrganisationSetupFinished
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class YourClaimsViewModel(
    val repository: GetIsOrganisationSetupFinished,
    val settings: GetClaimCreationPermissions
) : StateFlowFactory<AsyncState<YourClaimsState>>() {

    override val stateFlow: ViewStateFlow<AsyncState<YourClaimsState>> =
        createStateFlow(AsyncState.none(), StateUpdateHandler())

    fun loadClaims() {
        // The label currently selected is read from the present state before the reload. It is
        // null when getOrNull gives no value, for example before the first load. It is then handed
        // to loadClaimsState, so the same selection is requested again.
        val claimsState = currentState.getOrNull()
        val selectedLabel = claimsState?.selectedLabel
        val claimsFlow = AsyncState.loadFlow { loadClaimsState(selectedLabel) }
        claimsFlow.onEach { updateClaimsState(it) }.launchIn(viewModelScope)
    }
}
