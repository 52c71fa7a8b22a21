/*
 * Handles choosing an end place by navigating to the confirmation route, with the end screen
 * popped, and then recording the place as the end location.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.navigation.NavHostController
import app.place.Place

class OnConfirmationSelected(
        private val navigator: NavHostController,
        private val viewModel: CalculateDistanceViewModel,
) : (Place) -> Unit {
    override fun invoke(it: Place) {
        navigator.navigate("confirmation", NavigateToEndScreen)

        viewModel.setEndLocation(it)
    }
}
