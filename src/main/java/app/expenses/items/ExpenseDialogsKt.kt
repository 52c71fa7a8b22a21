/*
 * Shows modal dialogs for an expense claim action, driven by EditClaimState: a spinner dialog
 * while processing, an error dialog on failure, and nothing when idle or successful.
 * ExpenseActionDialog keeps a saved visibility flag that an effect keyed on the state updates. A
 * second effect fires the matching success callback, and the dialog text is picked from the
 * action. The helper composables build the individual AlertDialogs.
 */
package app.expenses.items

import androidx.compose.animation.AnimatedContent
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import app.ui.TextButton
import com.obvedex.payday.R
import ui.ClaimAction
import ui.EditClaimState
import ui.EditClaimState.Error as ErrorState
import ui.EditClaimState.IdleState
import ui.EditClaimState.Processing as ProcessingState
import ui.EditClaimState.Success as SuccessState

@Composable
fun DismissDialog(
    onDismiss: () -> Unit,
) {
    // Fixed exchange-rate error dialog where the button and any outside or back dismissal all call
    // onDismiss. remember keeps one DismissAction for each onDismiss instance.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.dialog_expense_exchange_error_title)) },
        text = { Text(stringResource(R.string.dialog_expense_exchange_error_message)) },
        confirmButton = {
            TextButton(onClick = remember(onDismiss) { DismissAction(onDismiss) }) {
                Text(stringResource(R.string.button_default_text))
            }
        },
    )
}

@Composable
internal fun ExpenseActionDialog(
    state: EditClaimState,
    callbacks: EditExpenseClaimActionCallbacks,
) {
    // Saveable, so the visibility flag survives configuration changes; it starts false until the
    // effect below runs.
    val showDialog = rememberSaveable(init = ReturnFalseState)
    // The dialog is only visible while an action is running or has failed.
    DisposableEffect(state) {
        showDialog.value = state !is IdleState && state !is SuccessState
        NoOpDisposable()
    }

    // This runs in an effect keyed on the state, so the callback fires once each time the state
    // becomes a SuccessState. A ChangeCurrency success falls through to onDismiss.
    LaunchedEffect(state) {
        when (state) {
            is SuccessState -> when (state.action) {
                ClaimAction.Save ->  callbacks.onSaved()
                ClaimAction.Submit -> callbacks.onSubmitted()
                ClaimAction.Delete -> callbacks.onDeleted()
                ClaimAction.Approve -> callbacks.onApproved()
                else -> callbacks.onDismiss()
            }
            else -> {}
        }
    }

    // IdleState carries no action, so the result is null and no dialog is drawn.
    val action = when(state) {
        IdleState -> null
        is ProcessingState -> state.action
        is SuccessState -> state.action
        is ErrorState -> state.action
    }

    // showDialog is written in an effect after composition, so a new state first composes with the
    // old flag value, and the dialog shows or hides on the following pass.
    if (showDialog.value && action != null) {
        val text = when(action) {
            ClaimAction.Save ->  stringResource(R.string.saving)
            ClaimAction.Submit -> stringResource(R.string.submitting_expense)
            ClaimAction.Delete -> stringResource(R.string.deleting)
            ClaimAction.Approve -> stringResource(R.string.approving)
            ClaimAction.ChangeCurrency -> stringResource(R.string.exp_updating_exchange_rate_title)
        }

        // Animates between content for each state; idle and success states render nothing inside
        // it.
        AnimatedContent(targetState = state, label = "DialogContent") { actionState ->
            when (actionState) {
                IdleState -> {}
                is ProcessingState -> Heading(text)
                is SuccessState -> {}
                is ErrorState -> when (action) {
                    // Currency-change failures get the fixed exchange error dialog, while other
                    // failures are titled with the action text and show a session error message.
                    ClaimAction.ChangeCurrency -> DismissDialog(callbacks.onDismiss)
                    else -> TitleDialog(title = text, onDismiss = callbacks.onDismiss)
                }
            }
        }
    }
}

@Composable
fun TitleDialog(title: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(stringResource(R.string.session_error)) },
        confirmButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(stringResource(R.string.button_default_text))
            }
        },
    )
}


@Composable
internal fun Heading(text: String) {
    // Progress dialog the user cannot close: back and outside taps are disabled, dismiss requests
    // are ignored and there is no confirm button.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        title = { Text(text) },
        text = { CircularProgressIndicator() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}
