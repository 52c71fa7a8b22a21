package app.leave.compose

import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.obvedex.leaves.ui.picker.balances.LeaveTypesViewModel
import com.obvedex.leaves.ui.request.LeaveRequestValidator.FieldError
import com.obvedex.payday.R
import leavetypes.LeaveTypesScreen
import app.leave.model.LeaveEntitlementType
import model.LeaveTypeEntitlement
import app.ui.BottomSheetContent
import ui.LocalBottomSheetPicker
import app.ui.PdfPageListener
import ui.SupportingTextField

@Composable
fun leaveType(
    modifier: Modifier = Modifier,
    onLeaveTypeChanged: (LeaveEntitlementType) -> Unit = {},
    leaveType: LeaveEntitlementType?,
    error: FieldError?,
) {

    // Read during composition because onClick is not composable.
    val bottomSheetPicker: PdfPageListener = LocalBottomSheetPicker.current
    SupportingTextField(
        label = e0_2.r(R.string.l_leave_type_label),
        text = leaveType?.name,
        decoration = LeaveTypeFieldDefaults.decoration,
        error = if (error != null) e0_2.r(R.string.l_leave_type_empty) else null,
        onClick = {
            bottomSheetPicker.onStateChanged(
                BottomSheetContent(null) {
                    // The view model is resolved inside the sheet's composable content.
                    val viewModel: LeaveTypesViewModel = hiltViewModel()
                    // selectedLeaveTypeId is null when no type has been chosen yet.
                    LeaveTypesScreen(
                        selectedLeaveTypeId = leaveType?.id,
                        viewModel = viewModel,
                    ) { leaveTypeEntitlement: LeaveTypeEntitlement ->
                        onLeaveTypeChanged(
                            LeaveEntitlementType(leaveTypeEntitlement.id, leaveTypeEntitlement.name),
                        )
                        // Runs only after onLeaveTypeChanged has received the new type.
                        bottomSheetPicker.onRetry(null)
                    }
                },
            )
        },
        modifier = modifier,
    )

}
