/*
 * Supplies two composable lambdas, where the host lambda renders each snackbar's data through
 * DataScreen.
 */
package app.note.state

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.DataScreen

object NoteComposables {

    val noteActionsLambda: @Composable (SnackbarData) -> Unit = { data ->
        DataScreen(data)
    }

    /**
     * Passing noteActionsLambda as snackbar makes every snackbar shown by this host render through
     * DataScreen instead of the default Snackbar.
     */
    val noteDialogLambda: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it, snackbar = noteActionsLambda)
    }
}
