package com.obvedex.expenses.presentation.ui.edit.mileage.map

import app.place.Place

/** A place's title on the distance screens: its name (the place search's primary label). */
internal fun placeTitle(place: Place): String = place.primaryLabel.toString()
