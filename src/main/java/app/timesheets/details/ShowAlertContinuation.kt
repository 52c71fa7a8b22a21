package app.timesheets.details

import app.ui.error.DialogResult
import com.obvedex.timesheets.ui.details.TimesheetDetailsState

internal class ShowAlertContinuation(
    private val state: TimesheetDetailsState,
    private val message: String,
    private val onDismiss: () -> Unit,
) {
    suspend fun run() {
        // onDismiss runs only when the dialog returns ActionPerformed. Any other result does
        // nothing.
        if (state.actionDialogState.showWithCancel(
                resources = state.context.resources,
                title = message,
                dismissText = null,
            ) == DialogResult.ActionPerformed
        ) {
            onDismiss()
        }
    }
}
