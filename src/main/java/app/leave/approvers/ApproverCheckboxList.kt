/*
 * Renders the approver picker body. With no approvers it shows an empty-state card with an image
 * and a message. Otherwise it shows a checklist with one checkable row per approver. Each row
 * title joins the given and family names, and is wrapped in a self-approver format string when the
 * approver is flagged as self. Toggles and the action click go straight to the caller's callbacks.
 */
package app.leave.approvers

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.obvedex.payday.R
import app.leave.model.LeaveApprover
import app.checklist.CheckableItem
import app.checklist.ChecklistContent
import app.ui.ImageTitleCard

object ApproverCheckboxList {

    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun showApprovers(
        approvers: List<LeaveApprover>,
        selectedApprovers: List<LeaveApprover>,
        onApproverCheckedChange: (LeaveApprover, Boolean) -> Unit,
        onDone: () -> Unit
    ) {
        when {
            // An empty list always takes this branch, so the checklist is never composed with zero
            // rows.
            approvers.isEmpty() -> ImageTitleCard(
                title = { ApproverPickerComposables.noApproversTextContent() },
                image = { ApproverPickerComposables.noApproversIconContent() }
            )

            else -> ChecklistContent(
                items = approvers.map { approver ->
                    val approverName = if (approver.selfApprover) {
                        // map is inline, so reading LocalContext.current here still happens inside
                        // the composable call.
                        LocalContext.current.getString(
                            R.string.l_leave_self_approver_format,
                            "${approver.givenName} ${approver.familyName}"
                        )
                    } else {
                        "${approver.givenName} ${approver.familyName}"
                    }
                    // Checked state matches by id, not object equality: approver id 7 in both
                    // lists shows checked even if they are different instances.
                    CheckableItem(
                        id = approver.id,
                        item = approver,
                        title = approverName,
                        checked = selectedApprovers.any { it.id == approver.id }
                    )
                },
                onItemCheckedChange = onApproverCheckedChange,
                onActionClick = onDone
            )
        }
    }
}
