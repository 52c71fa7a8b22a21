/*
 * Reducer that stores the exception from a failed directions request, leaving the places and the
 * error flag unchanged.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.async.AsyncState

class DirectionsErrorUpdate(
    private val error: Throwable
) : (CalculateDistanceViewState) -> CalculateDistanceViewState {
    override fun invoke(state: CalculateDistanceViewState) = state.copy(
        directions = AsyncState.error(error)
    )
}
