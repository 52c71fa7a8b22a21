/*
 * Holds the current organisation as an async state that starts as none; construction immediately
 * begins fetching organisations and feeds every emitted state into the held state.
 */
package com.obvedex.home

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.asyncFlow
import app.network.model.Organisation
import app.network2.OrganisationLoader
import app.state.DefaultStateUpdate
import app.state.StateFlowFactory
import app.state.ViewStateHolder
import kotlinx.coroutines.flow.launchIn

class CurrentOrganisationViewModel(
    private val organisationRepository: OrganisationLoader
) : StateFlowFactory<AsyncState<Organisation?>>() {

    private val organisationState = createStateFlow(
        initialState = AsyncState.none(),
        onStateUpdate = DefaultStateUpdate()
    )

    init {
        // Each loaded organisation state replaces the current state
        updateStateFrom(
            { _, organisation -> organisation },
            AsyncState.asyncFlow { organisationRepository.fetchOrganisations() }
        ).launchIn(viewModelScope)
    }

    override fun stateHolder(): ViewStateHolder<AsyncState<Organisation?>> = organisationState
}
