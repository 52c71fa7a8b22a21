/*
 * Builds the distance-calculation screen: a scaffold with a snackbar host wraps a navigation host
 * that opens at the "start" route. The graph gets one view model instance. Dismissing shows a
 * confirmation snackbar, and confirming hands the distance and document straight to
 * submitDistance.
 */
package com.obvedex.expenses.presentation.ui.edit.mileage.map

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import app.expense.Document
import app.ui.NavHostScreen
import com.obvedex.payday.R
import kotlinx.coroutines.launch

@Composable
fun CalculateDistanceHost(
    submitDistance: (Double, Document) -> Unit
) {
    val navController = rememberNavController()

    // Every destination in the graph shares this single view model instead of creating its own.
    val viewModel: CalculateDistanceViewModel = hiltViewModel()

    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()

    // The text is resolved here because stringResource is composable and cannot run inside the
    // launched coroutine.
    val message = stringResource(R.string.exp_location_confirmation)

    // The snackbar is launched in a composition-bound scope, so it is cancelled if this host
    // leaves composition.
    val showStartLocationConfirmation: () -> Unit = {
        scope.launch { ShowStartLocationConfirmation(scaffoldState, message) }
    }

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { snackbarHostState -> SnackbarHost(snackbarHostState) },
        content = { paddingValues ->
            NavHostScreen(
                navController,
                "start",
                Modifier.padding(paddingValues),
                builder = CalculateDistanceNavGraph(
                    navController = navController,
                    distanceViewModel = viewModel,
                    onDismiss = showStartLocationConfirmation,
                    onConfirm = submitDistance
                )
            )
        }
    )
}
