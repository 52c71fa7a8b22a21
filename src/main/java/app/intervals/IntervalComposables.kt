/*
 * Holds two Compose lambdas: given a SnackbarHostState, the second shows a SnackbarHost that draws
 * each snackbar by passing its data to DataScreen.
 */
package app.intervals

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.DataScreen

object IntervalComposables {
    val composableLambda1: @Composable (SnackbarData) -> Unit = { data ->
        DataScreen(data)
    }

    val composableLambda2: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it, snackbar = composableLambda1)
    }

}
