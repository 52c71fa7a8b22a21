/*
 * Shows a cancelable dialog titled with the given string resource. The callback runs only if the
 * dialog reports that its action was performed.
 */
package app.leaverequest

import androidx.annotation.StringRes
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic
import com.obvedex.leaves.ui.request.LeaveRequestState

internal suspend fun showAlert(
    alerts: LeaveRequestState,
    @StringRes messageResId: Int,
    onAlertDismissed: () -> Unit,
) {
    val resources = alerts.context.resources
    val message = alerts.context.getString(messageResId)
    // The session id is read only when the agent has started; otherwise null is passed as the
    // dismiss text.
    val newRelicSessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
    val result = alerts.actionDialogState.showWithCancel(
        resources = resources,
        title = message,
        dismissText = newRelicSessionId,
    )
    if (result == DialogResult.ActionPerformed) {
        onAlertDismissed()
    }
}
