/*
 * Shows a cancellable alert whose text comes from a string resource, and runs the given callback
 * only when the dialog reports that its action was performed.
 */
package app.leaves.decline

import androidx.annotation.StringRes
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic
import com.obvedex.payroll.approvals.ui.leaves.decline.DeclineLeaveScreenState

internal class ShowAlertCoroutine(
    private val screenState: DeclineLeaveScreenState,
    @StringRes private val stringResId: Int,
    private val onActionPerformed: () -> Unit
) {
    suspend fun run() {
        val context = screenState.context
        val resources = context.resources
        val alertMessage = context.getString(stringResId)
        // May be null, if not started.
        val sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null

        // Suspends until the dialog closes, passing the New Relic session id, which is null when
        // the agent has not started.
        val result = screenState.actionDialogState.showWithCancel(resources, alertMessage, sessionId)
        if (result == DialogResult.ActionPerformed) {
            onActionPerformed()
        }
    }
}
