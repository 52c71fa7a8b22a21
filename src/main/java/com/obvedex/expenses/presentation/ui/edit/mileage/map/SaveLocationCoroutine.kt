/*
 * Records the chosen place through the places repository's addToRecent.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.place.Place

suspend fun SaveLocationCoroutine(
    viewModel: CalculateDistanceViewModel,
    location: Place
) {
    viewModel.placesRepository.addToRecent(location)
}
