package app.timesheet3

import androidx.compose.runtime.Composable
import app.ui.DataScreen
import j1.SnackbarData
import j1.SnackbarHost
import j1.SnackbarHostState

object TimesheetComposables {
    val dataComposable: @Composable (data: SnackbarData) -> Unit = { data: SnackbarData -> DataScreen(data) }

    /**
     * Every snackbar in this host is drawn by dataComposable, which calls DataScreen.
     */
    val snackbarHostComposable: @Composable (SnackbarHostState) -> Unit = { SnackbarHost(it, snackbar = dataComposable) }
}
