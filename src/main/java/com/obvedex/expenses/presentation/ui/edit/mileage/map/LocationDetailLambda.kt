/*
 * Holds one location and, when invoked during composition, renders its detail field as spanned
 * text.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.text.SpannedString
import androidx.compose.runtime.Composable
import place.Place

internal class LocationDetailLambda(
    private val location: Place,
) {
    @Composable
    operator fun invoke() {
        SpannedText(SpannedString.valueOf(location.detail))
    }
}
