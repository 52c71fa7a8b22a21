package app.timesheets.details

import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic
import com.obvedex.timesheets.ui.details.TimesheetDetailsState

internal class ShowAlertContinuation(
    private val state: TimesheetDetailsState,
    private val message: String,
    private val onDismiss: () -> Unit,
) {
    suspend fun run() {
        // onDismiss runs only when the dialog returns ActionPerformed. Any other result does
        // nothing. The session id is null unless NewRelic has started.
        if (state.actionDialogState.showWithCancel(
                resources = state.context.resources,
                message = message,
                sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
            ) == DialogResult.ActionPerformed
        ) {
            onDismiss()
        }
    }
}
