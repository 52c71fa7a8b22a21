/*
 * Holds the organisation picker's state and reloads organisations once the search term settles.
 * The init pipeline maps each state emission to its searchTerm, drops repeats, and waits for 300
 * ms of quiet. It then clears the earlier results and launches LoadOrganisations for that term.
 * Picker events are exposed read-only through events, while eventChannel stays mutable.
 */
package com.obvedex.organisations

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.network2.OrganisationLoader
import dormera.ClearOrganisationUpdate
import dormera.LoadOrganisations
import dormera.PickerEvent
import dormera.DormeRaViewState
import app.organisations.GetOrganisations
import app.organisations.SaveOrganisation
import state.StateFlowFactory
import state.StateStore
import state.StoreOptions

class DormeRaViewModel(
    val organisationSource: GetOrganisations,
    val selectionStore: SaveOrganisation,
    val settings: OrganisationLoader) : StateFlowFactory<DormeRaViewState>() {

    /**
     * Narrows the state flow to its search terms, so changes to other fields come through as
     * repeated terms that distinctUntilChanged drops.
     */
    private class StateFlowMapper(private val stateFlow: StateFlow<DormeRaViewState>): Flow<String> {
        override suspend fun collect(
            collector: FlowCollector<String>,
        ) {
            stateFlow.collect {
                collector.emit(it.searchTerm)
            }
        }

    }

    private val store = createStore(DormeRaViewState(), StoreOptions())

    /**
     * Example: typing a, then ab, within 300 ms gives one load, for ab. The current term is also
     * loaded 300 ms after creation.
     */
    init {
        @OptIn(FlowPreview::class)
        StateFlowMapper(this.getStateFlow())
            .distinctUntilChanged()
            .debounce(300L)
            .onEach { term ->
                updateState(ClearOrganisationUpdate)
                // Each load runs in its own coroutine, so an earlier load keeps running when a
                // newer term arrives.
                viewModelScope.launch {
                    LoadOrganisations(this@DormeRaViewModel, term)()
                }
            }
            .launchIn(viewModelScope)
    }
    override fun provideStore(): StateStore<DormeRaViewState>
        = store

    val eventChannel = MutableSharedFlow<PickerEvent>()

    val events: SharedFlow<PickerEvent> = eventChannel

    companion object {
    }
}
