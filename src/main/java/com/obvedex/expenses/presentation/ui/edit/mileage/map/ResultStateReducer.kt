/*
 * Reducer that replaces the location results in the view state with a new async result and keeps
 * the search term unchanged.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.async.AsyncState
import app.place.Place

object ResultStateReducer : (LocationViewState, AsyncState<List<Place>>) -> LocationViewState {
    override fun invoke(
            state: LocationViewState,
            result: AsyncState<List<Place>>
    ): LocationViewState {
        return state.copy(locations = result)
    }
}
