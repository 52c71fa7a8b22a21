/*
 * Holds the snackbar composables: snackbarHostComposable builds a SnackbarHost over the given
 * state and draws each snackbar through dataComposable, which hands it to DataScreen.
 */
package app.timesheet3

import androidx.compose.runtime.Composable
import app.ui.DataScreen
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState

object TimesheetComposables {
    val dataComposable: @Composable (data: SnackbarData) -> Unit = { data: SnackbarData -> DataScreen(data) }

    val snackbarHostComposable: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it, snackbar = dataComposable) }
}
