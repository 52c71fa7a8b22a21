/*
 * Shows the location picker in the start role and passes the chosen place on to the distance view
 * model and the navigator.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

/** Wraps `LocationScreen` for use within the navigation graph */
@Composable
fun LocationScreenContent(
        viewModel: CalculateDistanceViewModel,
        navigator: NavHostController,
        onBack: () -> Unit
) {
    // The location view model is obtained through Hilt from the current owner, while the distance
    // view model comes from the caller.
    LocationScreen(
            LocationRole.START,
            viewModel = hiltViewModel<LocationViewModel>(),
            onSelection = OnLocationConfirmed(viewModel, navigator, onBack)
    )
}
