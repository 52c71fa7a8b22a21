/*
 * A composable function object that only shows the map error message.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.Composable

internal class MapScreenPreviewLambda {
    @Composable
    operator fun invoke() {
        MapErrorMessage()
    }
}
