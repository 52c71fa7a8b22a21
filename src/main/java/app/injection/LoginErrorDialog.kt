package app.injection

import androidx.compose.runtime.Composable
import app.ui.TextButton
import androidx.compose.material.AlertDialog

/**
 * Dialog shown when login fails.
 */
object LoginErrorDialog {
    @Composable
    fun ShowDialog(onDismissRequest: () -> Unit) {
        // The same onDismissRequest goes to AlertDialog and the OK button, so both paths end in one
        // caller callback.
        AlertDialog(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = onDismissRequest, content = LoginErrorContent.dialogOkLambda)
            },
            title = LoginErrorContent.loginErrorTitleLambda,
            text = LoginErrorContent.loginErrorMessageLambda
        )

    }
}
