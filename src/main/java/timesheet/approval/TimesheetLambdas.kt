/*
 * Shared composable lambdas for snackbars. topBarLambda places a SnackbarHost on the given host
 * state, and each snackbar that host shows is drawn by dataLambda through DataScreen.
 */
package timesheet.approval

import app.ui.DataScreen

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState

import androidx.compose.runtime.Composable

object TimesheetLambdas {
    val dataLambda: @Composable (SnackbarData) -> Unit = { data ->
        DataScreen(data = data)
    }

    val topBarLambda: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(hostState = it, snackbar = dataLambda)
    }
}
