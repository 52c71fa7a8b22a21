package app.injection

import androidx.compose.runtime.Composable
import app.ui.TextButton
import j1.o_2

/**
 * Dialog shown when login fails.
 */
object LoginErrorDialog {
    @Composable
    fun ShowDialog(onDismissRequest: () -> Unit) {
        // The same onDismissRequest goes to o_2.a and the OK button, so both paths end in one
        // caller callback.
        o_2.a(
            onDismissRequest = onDismissRequest,
            confirmButton = {
                TextButton(onClick = onDismissRequest, content = LoginErrorContent.dialogOkLambda)
            },
            title = LoginErrorContent.loginErrorTitleLambda,
            text = LoginErrorContent.loginErrorMessageLambda
        )

    }
}
