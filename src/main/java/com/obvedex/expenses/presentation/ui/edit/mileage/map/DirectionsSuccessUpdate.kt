/*
 * Reducer that stores fetched directions as a success, carrying the places and the error flag over
 * unchanged.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.async.AsyncState
import app.expense.Directions

class DirectionsSuccessUpdate(
    private val directions: Directions
) : (CalculateDistanceViewState) -> CalculateDistanceViewState {
    override fun invoke(state: CalculateDistanceViewState) = state.copy(
        directions = AsyncState.success(directions)
    )
}
