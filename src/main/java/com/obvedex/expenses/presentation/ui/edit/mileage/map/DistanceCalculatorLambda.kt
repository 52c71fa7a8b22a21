package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.expense.Document

internal class DistanceCalculatorLambda(
    private val viewModel: CalculateDistanceViewModel,
    private val onDistance: (Double, Document) -> Unit,
    private val navigator: NavHostController,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit by(
    {
        /**
         * Start and end taps go to the "start" and "end" routes. New lambdas are built on each
         * recomposition, and onDistance is passed straight through.
         */
        MileageMapScreen(
            viewModel,
            StartActionLambda(navigator),
            EndActionLambda(navigator),
            onDistance,
        )
    }
    )
