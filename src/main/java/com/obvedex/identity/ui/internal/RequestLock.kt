/*
 * Draws the lock screen and reacts to failed unlock attempts. RequestLockRoute collects the view
 * model's state flow and passes it to the sheet content. ErrorDialogsAndSnackbars turns the
 * current attempt state into a dialog or a snackbar, using the snackbar host it shares with that
 * sheet. RequestLock puts a lock image and titles in the top half and unlock buttons in the bottom
 * half. Clicks are only handed up as callbacks, and nothing here changes the lock state itself.
 */
package com.obvedex.identity.ui.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import app.snackbar.AlertDialog
import app.snackbar.AlertDialogButton
import app.snackbar.OutlinedTextButton
import app.snackbar.Sheet
import app.snackbar.SnackbarDuration
import app.snackbar.SnackbarHostState
import app.snackbar.TextButton
import app.lock.state.LockAttemptState
import app.lock.state.LockedState
import app.lock.state.ScreenContent
import app.lock.state.TryAgainClickHandler
import app.snackbar.ThemeLocals
import com.obvedex.payday.R
import identity.LockMethod

@Composable
internal fun RequestLockRoute(
    viewModel: RequestLockViewModel,
) {
    // Reading state.value below makes this composable recompose whenever the view model emits a
    // new state.
    val state = viewModel.stateFlow.collectAsState()
    // Remembered so the same host survives recomposition, and so snackbars started by
    // ErrorDialogsAndSnackbars reach the host given to Sheet.
    val snackbarHostState = remember { SnackbarHostState() }

    Sheet(
        state = snackbarHostState,
        content = {
            ScreenContent(
                viewModel = viewModel,
                uiState = state,
            )(it)
        },
    )

    // Expects currentUser to be set, because the !! throws when it is null.
    ErrorDialogsAndSnackbars(
        snackbarHostState = snackbarHostState,
        attemptState = state.value.attemptState,
        preferredUsername = state.value.currentUser!!.preferredUsername,
        applicationName = state.value.applicationName,
        onTryAgainClicked = TryAgainClickHandler(viewModel),
    )
}

/**
 * Stateless layout for one LockedState, with every action passed to the caller through the three
 * callbacks.
 */
@Composable
internal fun RequestLock(
    modifier: Modifier = Modifier,
    state: LockedState,
    onTryAgainClicked: () -> Unit,
    onUnlockWithPasswordClicked: () -> Unit,
    onForgetUserClicked: () -> Unit,
) {
    val theme = ThemeLocals.localTheme.current

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
        ) {
            // Both halves have weight 0.5 and split the height evenly. On an 800dp tall screen,
            // the image and titles are centred in the top 400dp, and the buttons start at the top
            // of the lower 400dp.
            Column(
                modifier = Modifier.fillMaxWidth().weight(0.5f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    modifier = Modifier.padding(bottom = 16.dp).size(83.dp),
                    painter = painterResource(
                        if (theme.isLight) {
                            R.drawable.ic_lock_locked
                        } else {
                            R.drawable.ic_lock_locked_dark
                        }
                    ),
                    contentDescription = null,
                )

                // The titles are composed even on the first attempt so the top half keeps its
                // layout; LockTitles only makes them invisible.
                LockTitles(
                    attemptState = state.attemptState,
                    applicationName = state.applicationName,
                    toggleVisibility = state.isFirstAttempt,
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth().weight(0.5f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                if (!state.isFirstAttempt) {
                    // Only a PIN lockout disables the primary button, so it stays clickable during
                    // a biometric lockout.
                    UnlockButtons(
                        lockMethod = state.lockMethod,
                        enabled = state.attemptState != LockAttemptState.PIN_LOCKED_OUT,
                        onBiometricOrPinUnlock = onTryAgainClicked,
                        onPasswordUnlock = onUnlockWithPasswordClicked,
                    )
                }
            }
        }

        // Aligned to the bottom of the Box, outside the weighted columns, so it stays at the
        // screen's bottom edge whatever the lower column holds. Like the route, it needs
        // currentUser to be set.
        if (!state.isFirstAttempt) {
            OutlinedTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 16.dp),
                text = stringResource(
                    R.string.lock_screen_forget_user,
                    state.currentUser!!.preferredUsername,
                ),
                onClick = onForgetUserClicked,
            )
        }
    }
}

/**
 * Always draws the primary button, wired to onBiometricOrPinUnlock. The secondary button, wired to
 * onPasswordUnlock, appears only when the lock method is not PASSWORD, so a password-only lock
 * shows a single button.
 */
@Composable
private fun UnlockButtons(
    lockMethod: LockMethod,
    enabled: Boolean,
    onBiometricOrPinUnlock: () -> Unit,
    onPasswordUnlock: () -> Unit,
) {
    TextButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 36.dp),
        text = stringResource(R.string.lock_screen_password_unlock),
        onClick = onBiometricOrPinUnlock,
        enabled = enabled,
    )

    if (lockMethod != LockMethod.PASSWORD) {
        OutlinedTextButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 8.dp),
            text = stringResource(R.string.lock_screen_biometric_or_pin_password_unlock),
            onClick = onPasswordUnlock,
        )
    }
}

/**
 * Maps each attempt state to at most one side effect: a dialog for the two password states, a long
 * snackbar for the biometric and PIN failures, and nothing for the rest.
 */
@Composable
internal fun ErrorDialogsAndSnackbars(
    snackbarHostState: SnackbarHostState,
    attemptState: LockAttemptState,
    preferredUsername: String,
    applicationName: String,
    onTryAgainClicked: () -> Unit,
) {
    when (attemptState) {
        LockAttemptState.NOT_ATTEMPTED -> {
            // no-op
        }
        LockAttemptState.ATTEMPTING -> {
            // no-op
        }
        LockAttemptState.FIRST_ATTEMPT -> {
            // no-op
        }
        LockAttemptState.PASSWORD_INCORRECT_USER -> {
            PasswordUserErrorDialog(preferredUsername, applicationName, onTryAgainClicked)
        }
        LockAttemptState.PASSWORD_ERROR -> {
            PasswordErrorDialog(onTryAgainClicked)
        }
        // Both lockout states share this branch and its effect, so moving from one to the other
        // does not show the message again. Leaving for another state and coming back starts the
        // effect anew.
        LockAttemptState.BIOMETRIC_LOCKED_OUT,
            LockAttemptState.PIN_LOCKED_OUT -> {
            // Resolved here because stringResource is composable and cannot be called inside the
            // effect's coroutine.
            val snackbarText = stringResource(R.string.biometrics_or_pin_error_lockout)

            // keyed on a constant so the snackbar is shown once
            LaunchedEffect(true) {
                snackbarHostState.showSnackbar(
                    message = snackbarText,
                    duration = SnackbarDuration.Long,
                )
            }
        }
        // This branch has its own LaunchedEffect call site, so arriving here from a lockout state
        // disposes the earlier effect and launches this message.
        LockAttemptState.BIOMETRIC_ERROR_RETRYABLE -> {
            val snackbarText = stringResource(R.string.biometrics_error_generic)

            LaunchedEffect(true) {
                snackbarHostState.showSnackbar(
                    message = snackbarText,
                    duration = SnackbarDuration.Long,
                )
            }
        }
        LockAttemptState.BIOMETRIC_ERROR -> {
            val snackbarText = stringResource(R.string.biometrics_error_generic_use_password)

            LaunchedEffect(true) {
                snackbarHostState.showSnackbar(
                    message = snackbarText,
                    duration = SnackbarDuration.Long,
                )
            }
        }
        LockAttemptState.CANCELLED -> {
            // no-op
        }
    }
}

/**
 * The two lockout states share a timeout heading. A biometric lockout adds a retry-later subtitle,
 * and a PIN lockout uses a plain timeout subtitle. Every other state, including the error states,
 * gets the generic title and a subtitle built from applicationName.
 */
@Composable
private fun LockTitles(
    attemptState: LockAttemptState,
    applicationName: String,
    toggleVisibility: Boolean,
) {
    val headingText: String
    val subheadingText: String

    when (attemptState) {
        LockAttemptState.BIOMETRIC_LOCKED_OUT -> {
            headingText = stringResource(R.string.lock_screen_title_timeout)
            subheadingText = stringResource(
                R.string.lock_screen_subtitle_timeout_retry_later,
            )
        }
        LockAttemptState.PIN_LOCKED_OUT -> {
            headingText = stringResource(R.string.lock_screen_title_timeout)
            subheadingText = stringResource(R.string.lock_screen_subtitle_timeout)
        }
        else -> {
            headingText = stringResource(R.string.lock_screen_title)
            subheadingText = stringResource(R.string.lock_screen_subtitle, applicationName)
        }
    }

    // the titles are drawn fully transparent while toggleVisibility is set
    val alpha: Float = when (toggleVisibility) {
        true -> 0.0f
        else -> 1.0f
    }

    // A transparent colour still lays out the text, so hidden titles keep their space and the
    // image does not move when they appear.
    Text(
        text = headingText,
        modifier = Modifier.padding(horizontal = 48.dp).padding(bottom = 12.dp),
        color = ThemeLocals.localTheme.current.content.primary.copy(alpha = alpha),
        style = ThemeLocals.localConfig.current.headingTwo.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
        ),
        textAlign = TextAlign.Center,
    )

    Text(
        modifier = Modifier.padding(horizontal = 32.dp),
        text = subheadingText,
        color = ThemeLocals.localTheme.current.content.secondary.copy(alpha = alpha),
        style = ThemeLocals.localConfig.current.subheading,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun PasswordUserErrorDialog(
    preferredUsername: String,
    applicationName: String,
    onTryAgainClicked: () -> Unit,
) {
    // Dismissing sets this flag to false, and the dialog then stays hidden while the state remains
    // PASSWORD_INCORRECT_USER. If the state changes and later returns, this composable is created
    // fresh and the dialog shows again. The positive button only calls the callback and leaves
    // this flag alone.
    val showDialog = remember { mutableStateOf(true) }

    if (showDialog.value) {
        AlertDialog(
            title = stringResource(R.string.password_lock_error_user_title),
            message = stringResource(
                R.string.password_lock_error_user_message,
                preferredUsername,
                applicationName,
            ),
            onDismiss = {
                showDialog.value = false
            },
            buttons = listOf(
                AlertDialogButton(
                    title = stringResource(R.string.password_lock_error_positive),
                    onClick = onTryAgainClicked,
                ),
                AlertDialogButton(
                    title = stringResource(R.string.password_lock_error_negative),
                    onClick = {},
                ),
            ),
        )
    }
}

/**
 * Uses the same show-once flag as PasswordUserErrorDialog, with a fixed message. The parameter
 * onDismiss receives the try-again callback and drives the positive button. It is separate from
 * the dialog's own onDismiss, which only hides the dialog.
 */
@Composable
private fun PasswordErrorDialog(
    onDismiss: () -> Unit,
) {
    val showDialog = remember { mutableStateOf(true) }

    if (showDialog.value) {
        AlertDialog(
            title = stringResource(R.string.password_lock_error_title),
            message = stringResource(R.string.password_lock_error_message),
            onDismiss = {
                showDialog.value = false
            },
            buttons = listOf(
                AlertDialogButton(
                    title = stringResource(R.string.password_lock_error_positive),
                    onClick = onDismiss,
                ),
                AlertDialogButton(
                    title = stringResource(R.string.password_lock_error_negative),
                    onClick = {},
                ),
            ),
        )
    }
}
