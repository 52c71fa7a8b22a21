/*
 * Renders the leave-type field of a leave request, showing the chosen type's name and opening a
 * type picker in the shared bottom sheet on tap. The picker's LeaveBalance result is reduced to a
 * LeaveEntitlementType and sent to onLeaveTypeChanged. The displayed value updates only when the
 * caller passes the new type back.
 */
package app.leave.compose

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.obvedex.leaves.ui.picker.balances.LeaveTypesViewModel
import com.obvedex.leaves.ui.request.LeaveRequestValidator.FieldError
import com.obvedex.payday.R
import app.leave3.LeaveTypesScreen
import app.leave.model.LeaveEntitlementType
import app.leave.model.LeaveBalance
import app.ui.BottomSheetContent
import app.ui.LocalBottomSheetPicker
import app.ui.PdfPageListener
import app.ui.SupportingTextField

@Composable
fun LeaveTypeField(
    modifier: Modifier = Modifier,
    onLeaveTypeChanged: (LeaveEntitlementType) -> Unit = {},
    leaveType: LeaveEntitlementType?,
    error: FieldError?,
) {

    val bottomSheetPicker: PdfPageListener = LocalBottomSheetPicker.current
    SupportingTextField(
        label = stringResource(R.string.l_leave_type_label),
        value = leaveType?.name,
        trailingIcon = LeaveComposables.ContentLambda,
        errorText = if (error != null) stringResource(R.string.l_leave_type_empty) else null,
        onClick = {
            bottomSheetPicker.onStateChanged(
                BottomSheetContent(null) {
                    // Obtained when the sheet content composes, not when this field does.
                    val viewModel: LeaveTypesViewModel = viewModel()
                    // The current type's id is passed as label, and it is null while no type is
                    // chosen. Only the id and name of the picked balance are kept.
                    LeaveTypesScreen(
                        label = leaveType?.id,
                        model = viewModel,
                    ) { leaveTypeEntitlement: LeaveBalance ->
                        onLeaveTypeChanged(
                            LeaveEntitlementType(leaveTypeEntitlement.id, leaveTypeEntitlement.name),
                        )
                        bottomSheetPicker.onRetry(null)
                    }
                },
            )
        },
        modifier = modifier,
    )

}
