/*
 * Holds composable lambdas for the snackbar and loading slots. The host draws each snackbar
 * through DataScreen, and the loading slot fills the available space with LoadingScreen.
 */
package approvals.teamleaves

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.DataScreen
import app.ui.LoadingScreen

internal object SnackbarComposables {
    val SnackbarContent: @Composable (SnackbarData) -> Unit = { data ->
        DataScreen(data)
    }
    /**
     * Takes a SnackbarHostState and renders its current snackbar with SnackbarContent.
     */
    val SnackbarHostContent: @Composable (SnackbarHostState) -> Unit = { it ->
        SnackbarHost(
            it,
            snackbar = SnackbarContent,
        )
    }
    val LoadingContent: @Composable () -> Unit = {
        LoadingScreen(
            Modifier
                .fillMaxSize(),
        )
    }
}
