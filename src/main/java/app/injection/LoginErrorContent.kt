package app.injection

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import com.obvedex.payday.R
import j1.u8_2

/**
 * Content lambdas for the login error dialog.
 */
object LoginErrorContent {
    /**
     * Uses the platform android.R.string.ok, not an app string.
     */
    val dialogOkLambda: @Composable () -> Unit = {
        u8_2.b(
            text = e0_2.r(android.R.string.ok)
        )
    }

    val loginErrorTitleLambda: @Composable () -> Unit = {
        u8_2.b(
            text = e0_2.r(R.string.login_failed_error_title)
        )
    }

    val loginErrorMessageLambda: @Composable () -> Unit = {
        u8_2.b(
            text = e0_2.r(R.string.login_failed_no_browsers_message)
        )
    }

    /**
     * onDismissRequest is a no-op, so neither OK nor dismissal closes this dialog.
     */
    val errorDialogContent: @Composable () -> Unit = {
        LoginErrorDialog.ShowDialog(onDismissRequest = {})
    }
}
