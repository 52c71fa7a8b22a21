/*
 * Renders the logout flow's UI from a LogoutState: either a dialog asking to forget the user, or a
 * full-screen backdrop with a loading card. LogoutDialog chooses between them and passes the view
 * model's callbacks through to ForgetUserDialog. LoadingIndicator fills its card with
 * LogoutComposables.logoutMessageContent. Colours come from the current theme in ThemeLocals, and
 * the backdrop and card take opposite background slots so they stay distinct in both light and
 * dark themes.
 */
package app.identity.flow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.snackbar.AlertDialog
import app.snackbar.AlertDialogButton
import app.snackbar.Surface
import app.snackbar.ThemeLocals
import com.obvedex.identity.UserData
import com.obvedex.payday.R

object LogoutDialogs {

    /**
     * Buttons are listed confirm first, then cancel. The message resource receives
     * user.preferredUsername as its format argument. onDismiss goes to AlertDialog separately from
     * the two button callbacks.
     */
    @Composable
    fun ForgetUserDialog(
        modifier: Modifier = Modifier,
        user: UserData,
        onDismiss: () -> Unit,
        onCancel: () -> Unit,
        onConfirm: () -> Unit,
    ) {
        AlertDialog(
            modifier = modifier,
            title = stringResource(id = R.string.lock_screen_forget_user_title),
            message = stringResource(
                id = R.string.lock_screen_forget_user_message,
                user.preferredUsername
            ),
            onDismiss = onDismiss,
            buttons = listOf(
                AlertDialogButton(
                    title = stringResource(id = R.string.lock_screen_forget_user_positive),
                    onClick = onConfirm
                ),
                AlertDialogButton(
                    title = stringResource(id = R.string.lock_screen_forget_user_negative),
                    onClick = onCancel
                )
            )
        )
    }

    @Composable
    internal fun LogoutDialog(
        state: LogoutState,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onDialogDismissed: () -> Unit
    ) {
        // Branches are tested in order, so showDialog wins over hasUserConfirmedLogout when both
        // are true; with neither set, nothing is drawn.
        when {
            state.showDialog -> {
                // If user is null, this branch still matches but renders nothing, and the loader
                // is not shown as a fallback.
                state.user?.let { user ->
                    ForgetUserDialog(
                        user = user,
                        onDismiss = onDialogDismissed,
                        onCancel = onCancel,
                        onConfirm = onConfirm,
                    )
                }
            }

            state.hasUserConfirmedLogout -> {
                val background = ThemeLocals.localTheme.current.background
                // The backdrop uses the slot opposite to LoadingIndicator's surface (secondary when
                // light, primary when dark), so card and backdrop differ.
                val backgroundColour = when (ThemeLocals.localTheme.current.isLight) {
                    true -> background.secondary
                    false -> background.primary
                }
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(backgroundColour),
                    contentAlignment = Alignment.Center
                ) {
                    LoadingIndicator()
                }
            }

            else -> {
                // nothing to do
            }
        }
    }

    /**
     * The card is at least 196 by 160dp and can grow with its content. Its colour is primary in
     * light themes and secondary in dark ones, the reverse of the backdrop chosen in LogoutDialog.
     */
    @Composable
    fun LoadingIndicator(modifier: Modifier = Modifier) {
        val surfaceBg = ThemeLocals.localTheme.current.run {
            when (isLight) {
                true -> background.primary
                false -> background.secondary
            }
        }
        Surface(
            modifier = modifier
                .sizeIn(
                    minWidth = 196.dp,
                    minHeight = 160.dp,
                ),
            shape = RoundedCornerShape(4.dp),
            color = surfaceBg,
            elevation = 1.dp,
        ) {
            LogoutComposables.logoutMessageContent()
        }
    }

}
