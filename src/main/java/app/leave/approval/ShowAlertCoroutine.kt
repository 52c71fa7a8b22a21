/*
 * Suspends while a cancellable dialog shows the given message, along with the NewRelic session id
 * if NewRelic has started. onConfirm runs only when the dialog reports that its action was
 * performed.
 */
package app.leave.approval

import androidx.annotation.StringRes
import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic

internal suspend fun showAlertCoroutine(
    state: LeaveDetailsScreenState,
    @StringRes
    messageId: Int,
    onConfirm: () -> Unit,
) {
    val result = state.actionDialogState.showWithCancel(
        state.context.resources,
        state.context.getString(messageId),
        if (NewRelic.isStarted()) NewRelic.currentSessionId() else null,
    )
    if (result == DialogResult.ActionPerformed) {
        onConfirm()
    }
}
