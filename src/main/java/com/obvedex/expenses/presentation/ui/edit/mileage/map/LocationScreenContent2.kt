/*
 * Composable callable that shows LocationScreen in the END role with a Hilt-provided
 * LocationViewModel, handing confirmation to OnConfirmationSelected with the navigator and
 * distance view model.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

internal class LocationScreenContent2(
    private val navigator: NavHostController,
    private val viewModel: CalculateDistanceViewModel,
) {
    @Composable
    operator fun invoke() {
        LocationScreen(
            LocationRole.END,
            hiltViewModel<LocationViewModel>(),
            OnConfirmationSelected(navigator, viewModel),
        )
    }
}
