/*
 * Two composable lambdas chain a snackbar host to a screen: bodyContentTwo hosts the snackbars of
 * a SnackbarHostState and draws each one through bodyContentOne, which hands its data to
 * DataScreen.
 */
package app.timesheets.details

import app.ui.DataScreen
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

val bodyContentOne: @Composable (SnackbarData) -> Unit = { data ->
    DataScreen(data)
}

val bodyContentTwo: @Composable (SnackbarHostState) -> Unit = {
    SnackbarHost(it, snackbar = bodyContentOne)
}
