/*
 * Composable callable that shows MileageMapScreen with the given view model and distance callback,
 * passing actions that navigate the controller to the "start" and "end" routes.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.expense.Document

internal class DistanceCalculatorLambda(
    private val viewModel: CalculateDistanceViewModel,
    private val onDistance: (Double, Document) -> Unit,
    private val navigator: NavHostController,
) {
    @Composable
    operator fun invoke() {
        MileageMapScreen(
            viewModel,
            StartActionLambda(navigator),
            EndActionLambda(navigator),
            onDistance,
        )
    }
}
