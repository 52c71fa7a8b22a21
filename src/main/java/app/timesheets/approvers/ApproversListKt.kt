/*
 * Shows the approvers in a checklist dialog and passes the chosen ones to the caller.
 */
package app.timesheets.approvers

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import app.checklist.ChecklistDialog
import app.leave4.Approver

@Composable
@SuppressLint("UnrememberedMutableState")
fun ApproversList(
    approvers: List<Approver>,
    onApproversSelected: (List<Approver>) -> Unit,
) {
    // The first lambda keys each row by id; the second labels it given name, a space, family name,
    // so "A" and "B" give "A B".
    ChecklistDialog<Approver>(
        { it.id },
        { "${it.givenName} ${it.familyName}" },
        approvers,
        onApproversSelected,
    )
}
