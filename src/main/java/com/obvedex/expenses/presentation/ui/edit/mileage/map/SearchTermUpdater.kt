/*
 * Produces a copy of the view state carrying the new search term, with the location results
 * unchanged.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

class SearchTermUpdater(private val searchTerm: String) : (LocationViewState) -> LocationViewState {
    override fun invoke(state: LocationViewState): LocationViewState {
        return state.copy(searchTerm = searchTerm)
    }
}
