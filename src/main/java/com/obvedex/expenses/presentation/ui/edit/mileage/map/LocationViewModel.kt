/*
 * Searches places whenever the search term in state changes and stores the results. The init
 * pipeline reads the term, skips repeats and waits for 300 ms without a new term. It then calls
 * loadLocations, which writes the term back and starts a load. Any earlier load is cancelled, so
 * only the newest query's results reach state.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.loadFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.places.SearchPlaces
import app.places2.UpdatePlaceWithCoordinates
import viewmodel.DefaultSavedState
import viewmodel.StateFlow
import viewmodel.StateFlowFactory

class LocationViewModel(
    private val placesRepository: SearchPlaces,
    private val locationService: UpdatePlaceWithCoordinates,
) : StateFlowFactory<LocationViewState>() {

    override val stateHolder: StateFlow<LocationViewState> =
        createStateHolder(
            initialState = LocationViewState(),
            savedState = DefaultSavedState(),
        )

    /**
     * For example, typing "ca" then "cab" within 300 ms gives a single search, for "cab".
     */
    init {
        stateFlow
            .map { it.searchTerm }
            .distinctUntilChanged()
            .debounce(timeoutMillis = 300)
            .onEach { loadLocations(it) }
            .launchIn(viewModelScope)
    }

    private var searchJob: Job? = null

    internal fun loadLocations(query: String) {
        // Writing the same term back is filtered out by distinctUntilChanged, so it does not start
        // a second search.
        updateState(SearchTermUpdater(query))
        val places = AsyncState.loadFlow { placesRepository.search(query) }
        // Cancelling the previous collection stops a slower, older search from overwriting newer
        // results.
        searchJob?.cancel()
        searchJob = updateStateFrom(ResultStateReducer, places).launchIn(viewModelScope)
    }
}
