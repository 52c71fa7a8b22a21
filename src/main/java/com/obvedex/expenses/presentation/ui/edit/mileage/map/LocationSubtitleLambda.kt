/*
 * Holds one location and, when invoked during composition, renders its secondary label as spanned
 * text.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import android.text.SpannedString
import androidx.compose.runtime.Composable
import app.place.Place

internal class LocationSubtitleLambda(
    private val location: Place,
) {
    @Composable
    operator fun invoke() {
        SpannedText(SpannedString.valueOf(location.secondaryLabel))
    }
}
