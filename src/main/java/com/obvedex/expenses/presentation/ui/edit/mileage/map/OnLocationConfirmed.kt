/*
 * Records a chosen start place and routes onward: to the end picker when no end location is set
 * yet, otherwise straight to confirmation.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.navigation.NavHostController
import app.place.Place

class OnLocationConfirmed(
        private val viewModel: CalculateDistanceViewModel,
        private val navigator: NavHostController,
        private val onConfirmed: () -> Unit
) : (Place) -> Unit {
    override fun invoke(it: Place) {
        viewModel.setStartLocation(it)
        // The state is read after setStartLocation, so the check sees the latest end location;
        // both branches pop the start screen, and only the end branch also calls onConfirmed.
        val distanceState = viewModel.currentState()
        if (distanceState.endLocation == null) {
            navigator.navigate("end", NavigateToStartScreen)
            onConfirmed()
        } else {
            navigator.navigate("confirmation", NavigateToStartScreen)
        }
    }
}
