package app.leave.approval

import androidx.annotation.StringRes
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic

private suspend fun showAlertCoroutine(
    state: LeaveDetailsScreenState,
    @StringRes
    messageId: Int,
    onConfirm: () -> Unit,
) {
    val result = state.actionDialogState.showWithCancel(
        resources = state.context.resources,
        message = state.context.getString(messageId),
        sessionId = if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
    )
    // Only an explicit ActionPerformed result runs onConfirm; cancelling or dismissing the dialog
    // does nothing.
    if (result == DialogResult.ActionPerformed) {
        onConfirm()
    }
}
