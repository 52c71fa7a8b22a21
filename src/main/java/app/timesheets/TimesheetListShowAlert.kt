/*
 * Shows the message as the title of a cancellable action dialog and runs onAction only when the
 * dialog's action is performed.
 */
package app.timesheets

import app.ui.error.DialogResult

suspend fun showAlert(
    state: TimesheetListScreenState,
    message: String,
    onAction: () -> Unit,
) {
    val resources = state.context.resources
    val result = state.actionDialogState.showWithCancel(
        resources = resources,
        title = message,
        dismissText = null,
    )
    if (result == DialogResult.ActionPerformed) onAction()
}
