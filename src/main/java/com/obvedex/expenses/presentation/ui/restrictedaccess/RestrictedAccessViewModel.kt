/*
 * Loads restricted-access state on request and publishes it as an async state flow. Load sets the
 * loading state and wraps loadStateCoroutine in an async-state flow. It then collects that flow in
 * the view model scope, feeding each value into the state through ReplaceStateFunction.
 */
package com.obvedex.expenses.presentation.ui.restrictedaccess

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.toAsyncState
import app.preview.loadStateCoroutine
import app.preview.ReplaceStateFunction
import app.preview.RestrictedAccessState
import app.viewmodel.SharingPolicy
import app.viewmodel.StateFlow
import app.viewmodel.StateFlowFactory
import expenses.domain.ClaimStore
import expenses.domain.GetOrgPermissions
import kotlinx.coroutines.flow.launchIn

class RestrictedAccessViewModel(
    val repository: ClaimStore,
    val settings: GetOrgPermissions,
) : StateFlowFactory<AsyncState<RestrictedAccessState>>() {

    override val flow: StateFlow<AsyncState<RestrictedAccessState>> =
        createStateFlow(AsyncState.none(), SharingPolicy())

    fun load() {
        setState(AsyncState.loading())

        // Nothing loads at construction, so callers must call load. Each call starts another
        // collection alongside any that is still running.
        val stateFlow = AsyncState.toAsyncState { loadStateCoroutine(this) }
        updateStateFrom(ReplaceStateFunction, stateFlow)
            .launchIn(viewModelScope)
    }
}
