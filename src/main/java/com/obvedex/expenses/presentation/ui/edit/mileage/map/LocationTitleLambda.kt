package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import app.place.Place

/**
 * Shows the title of a location on a single, ellipsized line.
 */
internal class LocationTitleLambda(
    private val location: Place,
) {
    @Composable
    operator fun invoke() {
        // Kept to one line: a longer title is cut off with an ellipsis instead of wrapping.
        Text(placeTitle(location), overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}
