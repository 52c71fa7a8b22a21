/*
 * Fetches places for a query: an empty query returns suggested locations from the repository, and
 * any other text runs a repository search for it.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import places.Place

class SearchLocationsCoroutine(private val query: String, private val viewModel: LocationViewModel) :
        suspend () -> List<Place> {
    override suspend fun invoke(): List<Place> {
        return if (query.isEmpty()) viewModel.suggestedLocations.repository.getSuggestedLocations()
        else viewModel.searchLocations.repository.search(query)
    }
}
