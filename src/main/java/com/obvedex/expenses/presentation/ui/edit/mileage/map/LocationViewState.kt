/*
 * Holds the location search term and the async loading state of the matching places, with empty
 * defaults for both.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.async.AsyncState
import app.place.Place

data class LocationViewState(
        val searchTerm: String = "",
        val locations: AsyncState<List<Place>> = AsyncState.none()
)
