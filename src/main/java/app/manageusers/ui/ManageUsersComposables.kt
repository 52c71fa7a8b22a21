/*
 * Snackbar composables: contentLambda hosts the snackbars queued in a SnackbarHostState, and each
 * shown snackbar is drawn by topBarLambda, which hands its SnackbarData to DataScreen.
 */
package app.manageusers.ui

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.DataScreen

object ManageUsersComposables {
    internal val topBarLambda: @Composable() ((SnackbarData) -> Unit) = { data: SnackbarData ->
        DataScreen(data = data)
    }
    internal val contentLambda: @Composable() ((SnackbarHostState) -> Unit) = {
        SnackbarHost(it, snackbar = topBarLambda)
    }
}
