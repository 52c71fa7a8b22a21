package app.expense.details

import app.ui.error.DialogResult
import com.newrelic.agent.android.NewRelic

/**
 * Common representation of an action that requires showing an alert dialog and performing an action
 * based on user action, if they selected the positive option.
 */
internal class ShowAlertAction(
    private val state: ExpenseDetailsScreenState,
    val message: String,
    val onConfirm: () -> Unit
) {
    suspend operator fun invoke() {
        // Suspends until the dialog returns a result. The session id is passed only while NewRelic
        // is started, otherwise null.
        val actionPerformed = state.actionDialogState.showWithCancel(
            state.context.resources,
            message,
            if (NewRelic.isStarted()) NewRelic.currentSessionId() else null
        ) == DialogResult.ActionPerformed

        // A cancel or any other result leaves onConfirm uncalled.
        if (actionPerformed) {
            onConfirm()
        }
    }
}
