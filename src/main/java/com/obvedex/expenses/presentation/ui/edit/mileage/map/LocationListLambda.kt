/*
 * Captures a modifier, a location list and a click callback so the results list can be handed
 * around as a composable function value.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.place.Place

/**
 * Recomposes the location results list with the captured arguments.
 */
internal class LocationListLambda(
    private val modifier: Modifier,
    private val locations: List<Place>,
    private val onLocationClick: (Place) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Passes the three captured values on unchanged and in the same order.
        LocationResultsList(modifier, locations, onLocationClick)
    }
}
