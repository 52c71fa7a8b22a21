package mileage.details

import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic

/**
 * Shows a retry alert.
 */
internal suspend fun MileageDetailsScreenState.showAlert(
    message: String,
    onRetry: () -> Unit
) {
    // New Relic session ID, if the agent has started
    val sessionId = if (NewRelic.isStarted()) {
        NewRelic.currentSessionId()
    } else {
        null
    }

    // sessionId is null when the New Relic agent has not started; any result other than
    // ActionPerformed leaves onRetry uncalled.
    val result = actionDialogState.showWithCancel(
        context.resources,
        message,
        sessionId
    )
    if (result == DialogResult.ActionPerformed) {
        // Try again.
        onRetry()
    }
}
