/*
 * Passes the place list, scroll state and click handler straight to LocationResultsWithHeader
 * under its parameter names, adding no layout or state of its own.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.place.Place
import androidx.compose.foundation.ScrollState

@Composable
fun MapScreenContent(
    modifier: Modifier,
    places: List<Place>,
    listScrollState: ScrollState,
    onClickPlace: (Place) -> Unit,
) {
    LocationResultsWithHeader(
        modifier = modifier,
        locations = places,
        scrollState = listScrollState,
        onLocationClick = onClickPlace,
    )
}
