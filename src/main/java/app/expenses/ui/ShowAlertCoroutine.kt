/*
 * Shows a cancellable alert built from a string resource and runs the navigation callback only
 * when the user performs the dialog's action.
 */
package app.expenses.ui

import com.obvedex.expenses.presentation.ui.decline.DeclineClaimScreenState
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic

internal suspend fun showAlertCoroutine(
    screenState: DeclineClaimScreenState,
    messageId: Int,
    navigateUpTo: () -> Unit,
) {
    val resources = screenState.context.resources
    val message = screenState.context.getString(messageId)
    // The monitoring session id is passed only once the NewRelic agent has started; otherwise null
    // is passed.
    val sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
    val dialogResult = screenState.actionDialogState.showWithCancel(resources, message, sessionId)
    // Any other dialog result leaves navigation untouched.
    if (dialogResult == DialogResult.ActionPerformed) {
        navigateUpTo()
    }
}
