/*
 * Copies the start and end locations from the current route state into the distance view model,
 * skipping whichever side is null.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.State

class ApplyRouteLocationsAction(
        private val routeState: State<CalculateDistanceViewState>,
        private val viewModel: CalculateDistanceViewModel
) : () -> Unit {
    override fun invoke() {
        routeState.value.startLocation?.let { viewModel.setStartLocation(it) }
        routeState.value.endLocation?.let { viewModel.setEndLocation(it) }
    }
}
