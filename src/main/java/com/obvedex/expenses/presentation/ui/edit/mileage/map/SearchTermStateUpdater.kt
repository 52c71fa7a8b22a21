/*
 * Returns a copy of the location view state with only the search term replaced, leaving the loaded
 * results as they were.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

class SearchTermStateUpdater(private val searchTerm: String) : (LocationViewState) -> LocationViewState {
    override fun invoke(
            p1: LocationViewState
    ): LocationViewState {
        return p1.copy(searchTerm = searchTerm)
    }
}
