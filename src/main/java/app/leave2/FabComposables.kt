package app.leave2

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.DataScreen

/**
 * Holds the composable lambda for the snackbar host.
 */
internal object FabComposables {

    /**
     * Composable content for the snackbarHost.
     */
    val snackbarHost: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(hostState = it) {
            // Every snackbar from the host state is rendered by DataScreen instead of the default
            // Snackbar.
            data: SnackbarData ->
            DataScreen(data = data)
        }
    }
}
