package app.dorlatec

import androidx.camera.core.impl.e0_2
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.BackButton
import app.ui.DataScreen
import com.obvedex.payday.R

object DorlaTecComposables {
    /**
     * Not a top bar: scaffoldLambda passes it to SnackbarHost to draw each snackbar message.
     */
    internal val topBarLambda: @Composable() ((SnackbarData) -> Unit) = { data: SnackbarData ->
        DataScreen(data = data)
    }
    internal val titleLambda: @Composable () -> Unit = {
        Text(text = e0_2.r(R.string.exp_assign_bank_accounts_title))
    }
    internal val contentLambda: @Composable() (() -> Unit) = {
        BackButton()
    }
    /**
     * Binds the given host state to a SnackbarHost so messages render with topBarLambda.
     */
    internal val scaffoldLambda: @Composable() ((SnackbarHostState) -> Unit) = {
        SnackbarHost(it, snackbar = topBarLambda)
    }
    internal val actionTitleLambda: @Composable () -> Unit = {
        Text(text = e0_2.r(R.string.exp_assign_bank_accounts_action_title))
    }
}
