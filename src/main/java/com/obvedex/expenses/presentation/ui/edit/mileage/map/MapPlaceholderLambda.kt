/*
 * Composable callable that only shows MapErrorMessage.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.Composable

internal class MapPlaceholderLambda : @Composable () -> Unit by({
    MapErrorMessage()
}
)
