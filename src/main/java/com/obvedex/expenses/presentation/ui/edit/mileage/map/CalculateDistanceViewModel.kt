/*
 * Holds the start and end places of a mileage route, resolves each to coordinates, and asks for
 * directions between them. Each setter records the chosen place at once. It then adds the place to
 * recents in one coroutine and looks up its coordinates in another. A successful lookup replaces
 * the place and checks readiness; a failed one logs the exception and sets the error state. Retry
 * clears the error flag and re-runs both setters with the places already in state. State is backed
 * by the SavedStateHandle passed to the constructor.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.expense.DirectionPoint
import expenses.domain.GetDirections
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.launch
import app.place.Coordinates
import app.place.Place
import app.places2.AddPlaceToRecent
import app.places2.UpdatePlaceWithCoordinates
import viewmodel.SavedStateProvider
import viewmodel.StateFlow
import viewmodel.StateFlowFactory

/**
 * Start and end are resolved independently. The distance is requested only after both places carry
 * coordinates, whichever lookup finishes second.
 */
class CalculateDistanceViewModel(
    private val distanceRepository: UpdatePlaceWithCoordinates,
    private val getDirections: GetDirections,
    private val placesRepository: AddPlaceToRecent,
    savedStateHandle: SavedStateHandle,
) : StateFlowFactory<CalculateDistanceViewState>() {

    override val stateHolder: StateFlow<CalculateDistanceViewState> =
        createStateHolder(
            initialState = CalculateDistanceViewState(),
            savedState = SavedStateProvider.fromSavedStateHandle(this, savedStateHandle),
        )

    fun setStartLocation(place: Place) {
        // Recorded before the lookup so the chosen place is in state at once; if the lookup fails,
        // this value stays.
        updateState { copy(startLocation = place) }
        // Recents are updated in their own coroutine so that a slow call does not hold up the
        // coordinate lookup.
        viewModelScope.launch { placesRepository(place) }
        viewModelScope.launch {
            try {
                val placeWithCoordinates = distanceRepository(place)
                updateState {
                    copy(startLocation = placeWithCoordinates)
                }
                // Readiness is read from current state rather than from this result, so it also
                // sees the other side's update.
                calculateDistanceIfReady()
            } catch (exception: Exception) {
                ErrorLogger.recordError(exception, AppSection.Expenses)
                updateState(SetErrorStateUpdate)
            }
        }
    }

    /**
     * Mirrors setStartLocation for the end point.
     */
    fun setEndLocation(place: Place) {
        updateState { copy(endLocation = place) }
        viewModelScope.launch { placesRepository(place) }
        viewModelScope.launch {
            try {
                val placeWithCoordinates = distanceRepository(place)
                updateState {
                    copy(endLocation = placeWithCoordinates)
                }
                calculateDistanceIfReady()
            } catch (exception: Exception) {
                ErrorLogger.recordError(exception, AppSection.Expenses)
                updateState(SetErrorStateUpdate)
            }
        }
    }

    /** After a failure (the map footer's retry), locates the chosen places again. */
    fun onRetry() {
        updateState { copy(hasError = false) }
        // Each setter starts new lookups and a new recents call, so a retry adds both places to
        // recents again.
        currentState().startLocation?.let(::setStartLocation)
        currentState().endLocation?.let(::setEndLocation)
    }

    private fun calculateDistanceIfReady() {
        // A missing place, or coordinates that are not Coordinates.Value, stops the check without
        // a request; for example, a resolved start with a pending end returns at the next line.
        val start = currentState().startLocation?.coordinates as? Coordinates.Value ?: return

        val end = currentState().endLocation?.coordinates as? Coordinates.Value ?: return

        // Earlier directions are cleared before the new request, so a changed start or end does
        // not leave the old route in state.
        updateState(ClearDirectionsAction)
        viewModelScope.launch {
            // Any exception from getDirections becomes null and goes to the error branch, without
            // being logged as the setters' failures are.
            val directions = runCatching {
                getDirections(DirectionPoint.Value(start.latitude, start.longitude), DirectionPoint.Value(end.latitude, end.longitude))
            }.getOrNull()
            // A failed request is treated as an error. The directions stay loading.
            if (directions != null) {
                updateState(DirectionsSuccessUpdate(directions))
            } else {
                updateState(SetErrorStateUpdate)
            }
        }
    }
}
