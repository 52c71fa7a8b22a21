/*
 * Shows a failure message in the screen's action dialog, with a cancel option, and runs onDone
 * only when the dialog's action is performed.
 */
package app.note.state

import androidx.annotation.StringRes
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic

suspend fun ShowAlertJob(state: NoteState, @StringRes messageId: Int, onDone: () -> Unit) {
    val resources = state.context.resources
    val message = state.context.getString(messageId)
    // The session id is read only after NewRelic has started; otherwise null is passed.
    val sessionId = if (NewRelic.isStarted()) {
        NewRelic.currentSessionId()
    } else {
        null
    }

    val result = state.actionDialogState.showWithCancel(resources, message, sessionId)
    if (result == DialogResult.ActionPerformed) {
        onDone()
    }
}
