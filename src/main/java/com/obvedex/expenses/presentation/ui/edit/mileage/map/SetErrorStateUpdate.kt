/*
 * Reducer that only raises the error flag, leaving the directions and places as they were.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

object SetErrorStateUpdate : (CalculateDistanceViewState) -> CalculateDistanceViewState {
    override fun invoke(state: CalculateDistanceViewState) = state.copy(
        hasError = true
    )
}
