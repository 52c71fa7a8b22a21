/*
 * Supplies composable lambdas for deleting a leave request: a snackbar host whose messages are
 * drawn by DataScreen, and the text asking the user to confirm the delete.
 */
package leave.details

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import app.ui.DataScreen

@Suppress("ClassName")
internal object LeaveDeleteComposables {

    // Snackbar host that renders each message with leaveDataContent.
    val leaveScaffoldContent: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(it, snackbar = leaveDataContent)
    }

    /**
     * It is declared below leaveScaffoldContent but is read only when that lambda runs during
     * composition. By then object initialisation has finished, so the reference is not null.
     */
    val leaveDataContent: @Composable (SnackbarData) -> Unit = { data ->
        DataScreen(data)
    }

    val confirmDeleteText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.l_confirm_delete_leave_request))
    }
}
