/*
 * Shows a cancellable alert, tagged with the New Relic session id once that agent has started, and
 * runs onConfirm only when the action is chosen.
 */
package app.intervals

import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic

suspend fun ShowAlertCoroutine(
    state: IntervalDetailsState,
    message: String,
    onConfirm: () -> Unit
) {
    val result = state.actionDialogState.showWithCancel(
        state.context.resources,
        message,
        if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
    )
    if (result == DialogResult.ActionPerformed) {
        onConfirm()
    }
}
