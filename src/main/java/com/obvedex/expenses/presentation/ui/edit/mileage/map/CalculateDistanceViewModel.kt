package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import expenses.domain.ClaimActionHolder
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch
import app.place.Coordinates
import app.place.Place2
import app.places2.AddPlaceToRecent
import app.places2.UpdatePlaceWithCoordinates
import viewmodel.SavedStateProvider
import viewmodel.StateFlow
import viewmodel.StateFlowFactory

/**
 * Start and end are resolved independently. The distance is requested only after both places carry
 * LatLng2 coordinates, whichever lookup finishes second.
 */
class CalculateDistanceViewModel(
    private val distanceRepository: UpdatePlaceWithCoordinates,
    private val preferences: ClaimActionHolder,
    private val placesRepository: AddPlaceToRecent,
    savedStateHandle: SavedStateHandle,
) : StateFlowFactory<CalculateDistanceViewState>() {

    override val stateHolder: StateFlow<CalculateDistanceViewState> =
        createStateHolder(
            initialState = CalculateDistanceViewState(),
            savedState = SavedStateProvider.fromSavedStateHandle(this, savedStateHandle),
        )

    /**
     * The place is shown at once. Saving it to recents runs in its own coroutine, so a slow or
     * failing save never holds up the coordinate lookup.
     */
    fun setStartLocation(place: Place2) {
        updateState { copy(startLocation = place) }
        viewModelScope.launch { placesRepository.add(place) }
        viewModelScope.launch {
            try {
                val placeWithCoordinates = distanceRepository.updateCoordinates(place)
                updateState {
                    copy(startLocation = placeWithCoordinates)
                }
                calculateDistanceIfReady()
            } catch (exception: Exception) {
                // A failed lookup leaves the place without coordinates, so no distance is
                // calculated, and hasError is set.
                ErrorLogger.recordError(exception, AppSection.Expenses)
                updateState {
                    copy(hasError = true)
                }
            }
        }
    }

    fun setEndLocation(place: Place2) {
        updateState { copy(endLocation = place) }
        viewModelScope.launch { placesRepository.add(place) }
        viewModelScope.launch {
            try {
                val placeWithCoordinates = distanceRepository.updateCoordinates(place)
                updateState {
                    copy(endLocation = placeWithCoordinates)
                }
                calculateDistanceIfReady()
            } catch (exception: Exception) {
                ErrorLogger.recordError(exception, AppSection.Expenses)
                updateState {
                    copy(hasError = true)
                }
            }
        }
    }

    /**
     * This reads the current state, not the caller's place, so it sees coordinates that the other
     * setter has already resolved.
     */
    private fun calculateDistanceIfReady() {
        val start = currentState().startLocation?.coordinates as? Coordinates.LatLng2 ?: return

        val end = currentState().endLocation?.coordinates as? Coordinates.LatLng2 ?: return

        // This is applied before the request launches, not when the result arrives.
        updateState(ClearDirectionsAction)
        viewModelScope.launch {
            val distance = distanceRepository.calculateDistance(start, end)
            // A null distance is treated as an error. The previous distance field is left as it
            // was.
            if (distance != null) {
                updateState {
                    copy(distance = distance)
                }
            } else {
                updateState {
                    copy(
                        hasError = true,
                    )
                }
            }
        }
    }
}
