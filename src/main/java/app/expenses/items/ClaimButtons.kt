/*
 * Provides a generic confirmation dialog and the column of action buttons at the foot of a claim's
 * editor. Neither keeps state of its own: the buttons only report taps, and any confirmation,
 * processing or navigation that follows belongs to the caller.
 */
package app.expenses.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expense.ExpenseStatus
import app.permissions.ClaimPermissions
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import app.ui.TextButton
import com.obvedex.payday.R

/** Asks to confirm [title]/[body]; confirming runs [onConfirm], then the dialog closes. */
@Composable
fun ConfirmDialog(title: String, body: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(body) },
        confirmButton = { TextButton(onClick = { onDismiss(); onConfirm() }) { Text(stringResource(R.string.delete)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The claim's actions at the foot of its editor, each shown as [actionPermissions] allow ([status] is the claim's). */
@Composable
fun BottomButtons(
    modifier: Modifier = Modifier,
    status: ExpenseStatus,
    actionPermissions: ClaimPermissions,
    onSave: () -> Unit,
    onApprove: () -> Unit,
    onSubmit: () -> Unit,
    onDelete: () -> Unit,
) {
    // The buttons keep a fixed order of submit, approve, save and delete; a button the permissions
    // deny leaves no gap, because spacing applies only between the children that are shown.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (actionPermissions.canSubmit) {
            PrimaryButton(Modifier.fillMaxWidth(), onClick = onSubmit) { Text(stringResource(R.string.exp_submit_claim)) }
        }
        if (actionPermissions.canApprove) {
            PrimaryButton(Modifier.fillMaxWidth(), onClick = onApprove) { Text(stringResource(R.string.approve)) }
        }
        if (actionPermissions.canSave) {
            SecondaryButton(Modifier.fillMaxWidth(), onClick = onSave) { Text(stringResource(R.string.exp_save_claim)) }
        }
        if (actionPermissions.canDelete) {
            TextButton(Modifier.fillMaxWidth(), onClick = onDelete) { Text(stringResource(R.string.delete)) }
        }
    }
}
