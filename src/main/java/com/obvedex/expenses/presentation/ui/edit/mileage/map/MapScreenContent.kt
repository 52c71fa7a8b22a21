package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.place.Place2
import u0.b2_2

/**
 * Arguments pass through unchanged. listScrollState becomes LocationResultsWithHeader's
 * scrollState.
 */
@Composable
fun MapScreenContent(
    modifier: Modifier,
    places: List<Place2>,
    listScrollState: b2_2,
    onClickPlace: (Place2) -> Unit,
) {
    LocationResultsWithHeader(
        modifier = modifier,
        places = places,
        scrollState = listScrollState,
        onClickPlace = onClickPlace,
    )
}
