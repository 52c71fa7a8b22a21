/*
 * Draws the identity-lock error UI: a full-screen error message with a log-in button and a
 * forget-user button, plus an alert dialog chosen from the current retry state. ErrorFlowContent
 * is the entry point. It collects the view model's state flow into Compose state and passes that
 * state to both ErrorScreen and RetryErrorDialog. Each user action becomes a callback object built
 * around the view model, so changes are made there and come back through the flow to recompose
 * this UI. The dialog is emitted after the screen, so it appears over it.
 */
package com.obvedex.identity.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.identity.flow.ErrorFlowState
import app.identity.flow.ForgetUserRequestedAction
import app.identity.flow.IdentityLockViewModel
import app.identity.flow.MessageCancelledAction
import app.identity.flow.RetryRequestedAction
import app.identity.flow.RetryRequestedAction2
import app.identity.flow.RetryState
import app.snackbar.AlertDialog
import app.snackbar.AlertDialogButton
import app.snackbar.OutlinedTextButton
import app.snackbar.Text
import app.snackbar.TextButton
import app.snackbar.ThemeLocals.localConfig
import app.snackbar.ThemeLocals.localTheme
import com.obvedex.payday.R

@Composable
internal fun ErrorScreen(
	modifier: Modifier = Modifier,
	state: ErrorFlowState,
	onLoginClicked: () -> Unit,
	onForgetUserClicked: () -> Unit
) {
	// The outer Box lets the forget-user button be pinned to the bottom edge on top of the
	// two-half column, instead of taking a share of the column's height.
	Box(
		modifier = modifier.fillMaxSize()
	) {
		Column(
			modifier = Modifier.fillMaxSize()
		) {
			// Both halves have weight 0.5f, so each gets half the height. The texts sit at the
			// bottom of the upper half and the log-in button at the top of the lower half, which
			// groups them around the middle of the screen.
			Column(
				verticalArrangement = Arrangement.Bottom,
				horizontalAlignment = Alignment.CenterHorizontally,
				modifier = Modifier
					.fillMaxWidth()
					.weight(0.5f)
			) {
				// Chained paddings add up, giving 48dp on each side and 12dp below the title. The
				// heading style is kept but forced to 24sp bold.
				Text(
					text = stringResource(id = R.string.error_screen_title),
					modifier = Modifier
						.padding(horizontal = 48.dp)
						.padding(bottom = 12.dp),
					style = localConfig.current.headingTwo.copy(
						fontSize = 24.sp,
						fontWeight = FontWeight.Bold
					)
				)
				Text(
					text = stringResource(id = R.string.error_screen_subtitle),
					modifier = Modifier.padding(horizontal = 48.dp),
					color = localTheme.current.content.secondary,
					textAlign = TextAlign.Center,
					style = localConfig.current.subheading
				)
			}

			Box(
				contentAlignment = Alignment.TopCenter,
				modifier = Modifier
					.fillMaxWidth()
					.weight(0.5f)
			) {
				TextButton(
					text = stringResource(id = R.string.error_screen_log_in),
					onClick = onLoginClicked,
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 24.dp)
						.padding(top = 36.dp)
				)
			}
		}

		// The label is formatted with the preferred username from the current state, so it changes
		// when the state's user changes.
		OutlinedTextButton(
			text = stringResource(id = R.string.lock_screen_forget_user, state.user.preferredUsername),
			onClick = onForgetUserClicked,
			modifier = Modifier
				.fillMaxWidth()
				.align(Alignment.BottomCenter)
				.padding(horizontal = 24.dp)
				.padding(bottom = 16.dp)
		)
	}
}

/**
 * The negative button is wired to NoOpAction and calls nothing. Only the dismiss callback and the
 * try-again button reach the caller's callbacks.
 */
@Composable
fun PasswordLockErrorDialog(onDialogDismissed: () -> Unit, onTryAgainClicked: () -> Unit) =
	AlertDialog(
		title = stringResource(id = R.string.password_lock_error_title),
		message = stringResource(id = R.string.password_lock_error_message),
		onDismiss = onDialogDismissed,
		buttons = listOf(
			AlertDialogButton(
				title = stringResource(id = R.string.password_lock_error_negative),
				onClick = NoOpAction
			),
			AlertDialogButton(
				title = stringResource(id = R.string.password_lock_error_positive),
				onClick = onTryAgainClicked
			)
		)
	)

@Composable
fun RetryErrorDialog(
	retryState: RetryState,
	preferredUsername: String,
	applicationName: String,
	onDialogDismissed: () -> Unit,
	onTryAgainClicked: () -> Unit
) = when (retryState) {
	// Wrong-user errors get a dialog that names the user and the application. Plain ERROR gets the
	// generic password dialog. Every other retry state emits no dialog.
	RetryState.ERROR_WRONG_USER -> UserErrorDialog(
		preferredUsername,
		applicationName,
		onDialogDismissed,
		onTryAgainClicked
	)

	RetryState.ERROR -> PasswordLockErrorDialog(onDialogDismissed, onTryAgainClicked)
	else -> Unit
}

/**
 * The message arguments go in the order the string resource receives them: username first, then
 * application name. As in the password dialog, the negative button does nothing (NoOpCallback).
 */
@Composable
fun UserErrorDialog(
	preferredUsername: String,
	applicationName: String,
	onDialogDismissed: () -> Unit,
	onTryAgainClicked: () -> Unit
) = AlertDialog(
	title = stringResource(id = R.string.password_lock_error_user_title),
	message = stringResource(
		id = R.string.password_lock_error_user_message,
		preferredUsername,
		applicationName
	),
	onDismiss = onDialogDismissed,
	buttons = listOf(
		AlertDialogButton(
			title = stringResource(id = R.string.password_lock_error_negative),
			onClick = NoOpCallback
		),
		AlertDialogButton(
			title = stringResource(id = R.string.password_lock_error_positive),
			onClick = onTryAgainClicked
		)
	)
)

@Composable
internal fun ErrorFlowContent(viewModel: IdentityLockViewModel) {
	// collectAsState subscribes to stateFlow and triggers recomposition on each new value. Every
	// argument below is read from state.value.
	val state: State<ErrorFlowState> = viewModel.stateFlow.collectAsState()

	ErrorScreen(
		modifier = Modifier.fillMaxSize(),
		state = state.value,
		onLoginClicked = RetryRequestedAction(viewModel),
		onForgetUserClicked = ForgetUserRequestedAction(viewModel)
	)
	// For example, if the state arrives with retryState ERROR_WRONG_USER, UserErrorDialog opens
	// over the screen. Dismissing it calls MessageCancelledAction, and try again calls
	// RetryRequestedAction2.
	RetryErrorDialog(
		retryState = state.value.retryState,
		preferredUsername = state.value.user.preferredUsername,
		applicationName = state.value.applicationName,
		onDialogDismissed = MessageCancelledAction(viewModel),
		onTryAgainClicked = RetryRequestedAction2(viewModel)
	)
}
