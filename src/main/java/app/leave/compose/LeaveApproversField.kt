/*
 * Renders the read-only approvers field of a leave request and opens an approver picker in the
 * shared bottom sheet when tapped. The caller owns the list. The field only shows approvers and
 * error, and it reports picks through onApproversChanged. The shown text changes only once the
 * caller passes a new list back.
 */
package app.leave.compose

import android.content.Context
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.leave.approvers.LeaveApproversScreen.ApproversPickerContent
import com.obvedex.leaves.ui.picker.approvers.LeaveApproversViewModel
import com.obvedex.leaves.ui.request.LeaveRequestValidator.FieldError
import com.obvedex.payday.R
import app.leave.model.LeaveApprover
import app.ui.BottomSheetContent
import app.ui.LocalBottomSheetPicker
import app.ui.PdfPageListener
import app.ui.SupportingTextField

@Composable
fun LeaveApproversField(
    modifier: Modifier = Modifier,
    onApproversChanged: (List<LeaveApprover>) -> Unit = {},
    error: FieldError?,
    approvers: List<LeaveApprover>,
) {

    val bottomSheetPicker: PdfPageListener = LocalBottomSheetPicker.current
    // Needed for the formatted self-approver string, which takes the full name as an argument.
    val context: Context = LocalContext.current
    SupportingTextField(
        label = stringResource(R.string.l_leave_approver_label),
        modifier = modifier,
        // First approver's name, followed by the count of further approvers
        value = if (approvers.isEmpty()) {
            ""
        } else {
            val first: LeaveApprover = approvers[0]
            val firstName: String = first.givenName + " " + first.familyName
            // With three approvers whose first has given name A and family name B, this yields "A
            // B +2". The self-approver format is used only when exactly one approver is listed.
            if (approvers.size > 1) {
                firstName + " +" + (approvers.size - 1)
            } else if (first.selfApprover) {
                context.getString(R.string.l_leave_self_approver_format, firstName)
            } else {
                firstName
            }
        },
        trailingIcon = LeaveComposables.ContentLambda,
        errorText = if (error != null) {
            // The kind of error is not inspected, so any non-null error shows this same message.
            stringResource(R.string.l_leave_approver_empty)
        } else {
            null
        },
        onClick = {
            bottomSheetPicker.onStateChanged(
                BottomSheetContent(null) {
                    val viewModel: LeaveApproversViewModel = viewModel()
                    ApproversPickerContent(viewModel, approvers) { updatedApprovers ->
                        onApproversChanged(updatedApprovers)
                        // Runs only after the updated list has been forwarded to the caller.
                        bottomSheetPicker.onRetry(null)
                    }
                },
            )
        },
    )

}
