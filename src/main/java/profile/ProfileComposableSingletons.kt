/*
 * Holds the profile screen's fixed composable lambdas for the title, section headers, logout
 * label, back button and snackbar display. Each lambda is created once on the object and then
 * reused.
 */
package profile

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.BackButton
import app.ui.DataScreen
import com.obvedex.payday.R

internal object ProfileComposableSingletons {

    val profileTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.x4e_prf_profile_title))
    }

    val profileBody: @Composable () -> Unit = {
        BackButton()
    }

    val profileHeader: @Composable (SnackbarData) -> Unit = { data ->
        DataScreen(data)
    }

    /**
     * Draws the host's current snackbar through profileHeader, so each message shown is rendered
     * by DataScreen with its SnackbarData.
     */
    val profileSectionItem: @Composable (SnackbarHostState) -> Unit = { hostState ->
        SnackbarHost(hostState, snackbar = profileHeader)
    }

    val optionsHeader: @Composable () -> Unit = {
        Text(stringResource(R.string.x4e_prf_options_header))
    }

    val securityHeader: @Composable () -> Unit = {
        Text(stringResource(R.string.x4e_prf_security_header))
    }

    val logoutLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.x4e_prf_logout_label))
    }
}
