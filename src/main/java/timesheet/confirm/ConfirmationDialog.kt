/*
 * Shows a modal alert asking the user to confirm one ConfirmationType action, choosing the title,
 * body and confirm-button text from that type. Title and body come from exhaustive `when`
 * expressions, so adding an enum value will not compile until both have a string. The button label
 * uses `else`, so a new value would silently get the delete label. Confirming calls onDismiss and
 * then onConfirm with the same type, while cancel, back or an outside tap call only onDismiss. The
 * composable keeps no visibility state, so the caller must stop composing it when onDismiss fires.
 */
package timesheet.confirm

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.material.AlertDialog
import app.ui.PrimaryButton
import app.ui.TextButton
import com.obvedex.payday.R
import timesheet.confirm.ConfirmationType.DeleteInterval
import timesheet.confirm.ConfirmationType.DeleteNote
import timesheet.confirm.ConfirmationType.DeleteTimeblock
import timesheet.confirm.ConfirmationType.DeleteTimesheet
import timesheet.confirm.ConfirmationType.EditTimesheet

/**
 * A dialog for confirming actions such as deleting or editing timesheets, intervals, time blocks, or
 * notes.
 *
 * @param confirmationType The type of confirmation required.
 * @param onConfirm Callback to handle the confirmation action.
 * @param onDismiss Callback to dismiss the dialog.
 */
@Composable
fun ConfirmationDialog(
    confirmationType: ConfirmationType,
    onConfirm: (type: ConfirmationType) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        title = {
            val resId = when (confirmationType) {
                DeleteTimesheet -> {
                    R.string.ts_confirm_delete_timesheet_title
                }
                EditTimesheet -> {
                    R.string.ts_confirm_edit_timesheet_title
                }
                // DeleteInterval and DeleteTimeblock share this title, and they share the body
                // below too, so the dialog looks the same for both.
                DeleteInterval,
                DeleteTimeblock -> {
                    R.string.ts_interval_delete_confirmation_title
                }
                DeleteNote -> {
                    R.string.ts_confirm_delete_note_title
                }
            }
            Text(stringResource(id = resId))
        },
        text = {
            val resId = when (confirmationType) {
                DeleteTimesheet -> {
                    R.string.ts_confirm_delete_timesheet
                }
                EditTimesheet -> {
                    R.string.ts_confirm_edit_timesheet
                }
                DeleteInterval,
                DeleteTimeblock -> {
                    R.string.ts_time_entry_delete_confirmation_body
                }
                DeleteNote -> {
                    R.string.ts_confirm_delete_note
                }
            }
            Text(stringResource(id = resId))
        },
        confirmButton = {
            PrimaryButton(
                modifier = Modifier.testTag("Confirmation Button"),
                onClick = {
                    // The dialog is closed before the confirmed action runs
                    onDismiss()
                    onConfirm(confirmationType)
                },
            ) {
                // Only EditTimesheet gets the edit label; every other value, including DeleteNote,
                // shows delete.
                val resId = when (confirmationType) {
                    EditTimesheet -> {
                        R.string.ts_edit
                    }
                    else -> R.string.ts_delete
                }
                Text(stringResource(id = resId))
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismiss() },
            ) {
                // Cancelling never reaches onConfirm, so the pending action is simply dropped.
                Text(stringResource(id = R.string.ts_payperiod_dialog_negative_action))
            }
        },
        onDismissRequest = { onDismiss() },
    )
}
