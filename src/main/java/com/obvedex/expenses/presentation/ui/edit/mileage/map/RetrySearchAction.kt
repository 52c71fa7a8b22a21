/*
 * Repeats the location load with the search term from the view model's current state; the cast
 * requires that state to be a LocationViewState.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import kotlinx.coroutines.CoroutineScope

class RetrySearchAction(private val viewModel: LocationViewModel) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val state = viewModel.currentState() as LocationViewState
        viewModel.loadLocations(state.searchTerm)
    }
}
