/*
 * Holds ready-made composable lambdas for the receipt capture screen: a title and a skip label
 * read from string resources, a back button, and a snackbar host. The lambdas have no state of
 * their own, so they can be passed straight into screen slots.
 */
package app.capture

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.camera.ui.BackButton
import androidx.compose.material.Snackbar
import com.obvedex.payday.R

object CaptureScreenComposables {
    val photographTitle: @Composable () -> Unit =
        {
            Text(stringResource(R.string.exp_photograph_receipt_title))
        }

    val receiptContent: @Composable () -> Unit = { BackButton() }

    val skipLabel: @Composable () -> Unit =
        {
            Text(stringResource(R.string.exp_skip_label))
        }

    val bottomBarContent: @Composable (SnackbarData) -> Unit =
        { data ->
            Snackbar(data)
        }

    /**
     * The host takes a SnackbarHostState from its caller and draws each queued message with
     * bottomBarContent, so changing that lambda changes every snackbar shown here.
     */
    val scaffoldContent: @Composable (SnackbarHostState) -> Unit =
        {
            SnackbarHost(it, snackbar = bottomBarContent)
        }
}
