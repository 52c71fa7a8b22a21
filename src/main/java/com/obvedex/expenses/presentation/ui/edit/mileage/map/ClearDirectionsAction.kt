/*
 * Reducer run before a new directions request that clears the error flag and marks directions as
 * loading.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.async.AsyncState

object ClearDirectionsAction : (CalculateDistanceViewState) -> CalculateDistanceViewState {
    override fun invoke(state: CalculateDistanceViewState) = state.copy(
        hasError = false,
        directions = AsyncState.loading()
    )
}
