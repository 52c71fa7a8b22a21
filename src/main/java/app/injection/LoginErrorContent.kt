/*
 * Supplies the text slots for the login error dialog: each lambda renders one Text from a string
 * resource, and LoginErrorDialog.ShowDialog uses them as its button label, title and body.
 */
package app.injection

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import com.obvedex.payday.R
import androidx.compose.material.Text

/**
 * Content lambdas for the login error dialog.
 */
object LoginErrorContent {
    /**
     * Uses the platform's android.R.string.ok, not a string from the app's own resources.
     */
    val dialogOkLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(android.R.string.ok)
        )
    }

    val loginErrorTitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.login_failed_error_title)
        )
    }

    val loginErrorMessageLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.login_failed_no_browsers_message)
        )
    }

    val errorDialogContent: @Composable () -> Unit = {
        LoginErrorDialog.ShowDialog(onDismissRequest = {})
    }
}
