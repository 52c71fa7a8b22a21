/*
 * Holds the message body shown inside LogoutDialogs.LoadingIndicator, plus two design-time
 * previews of LogoutDialog. logoutMessageContent is a stored composable lambda rather than a
 * function, so LoadingIndicator invokes it as a value. Each preview feeds LogoutDialog a state
 * that selects one of its visible branches.
 */
package app.identity.flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.snackbar.AppTheme
import app.snackbar.BodyText
import app.snackbar.Text
import com.obvedex.identity.UserData
import com.obvedex.payday.R

internal object LogoutComposables {

    /**
     * The Column centres its children both ways, and the message text sits 16dp below the element
     * above it.
     */
    internal val logoutMessageContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BodyText()
            Text(
                text = stringResource(id = R.string.identity_logout_message),
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }

    /**
     * showDialog is true and user is non-null, so LogoutDialog takes its first branch and renders
     * ForgetUserDialog. hasUserConfirmedLogout has no effect here because showDialog is checked
     * first.
     */
    @Preview
    @Composable
    private fun LogoutDialogPreview() {
        AppTheme.ThemedContent {
            LogoutDialogs.LogoutDialog(
                state = LogoutState(
                    user = UserData(
                        userId = "userId",
                        email = "test@sample.example",
                        firstName = "Test",
                        lastName = "Sample",
                        preferredUsername = "test@sample.example"
                    ),
                    hasUserConfirmedLogout = false,
                    showDialog = true
                ),
                onConfirm = {},
                onCancel = {},
                onDialogDismissed = {}
            )
        }
    }

    /**
     * showDialog false with hasUserConfirmedLogout true selects the second branch, so this preview
     * shows the backdrop and loading card. The user data goes unused in that branch.
     */
    @Preview
    @Composable
    private fun ForgetUserDialogPreview() {
        AppTheme.ThemedContent {
            LogoutDialogs.LogoutDialog(
                state = LogoutState(
                    user = UserData(
                        userId = "userId",
                        email = "test@sample.example",
                        firstName = "Test",
                        lastName = "Sample",
                        preferredUsername = "test@sample.example"
                    ),
                    hasUserConfirmedLogout = true,
                    showDialog = false
                ),
                onConfirm = {},
                onCancel = {},
                onDialogDismissed = {}
            )
        }
    }
}
