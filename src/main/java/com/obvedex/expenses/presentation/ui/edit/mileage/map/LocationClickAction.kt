package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.place.Place

/**
 * Passes the captured location to the click callback.
 */
internal class LocationClickAction(
    val onLocationClick: (Place) -> Unit,
    /** The location */
    val location: Place,
) : () -> Unit {
    /**
     * Gives rows a no-argument click handler that still delivers their location.
     */
    override fun invoke() {
        onLocationClick(location)
    }
}
