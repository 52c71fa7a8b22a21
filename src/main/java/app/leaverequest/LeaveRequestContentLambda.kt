/*
 * Holds every argument for LeaveRequestForm and renders the form when invoked as a composable
 * lambda, so the form and all its callbacks can be handed around as one value. Each callback is
 * forwarded as is, and nothing is computed here. The values are captured at construction, so a new
 * instance is needed whenever the state or any callback changes.
 */
package app.leaverequest

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.leave.model.LeaveApprover
import app.leave.model.LeaveEntitlementType
import com.obvedex.leaves.ui.request.LeaveRequestForm
import com.obvedex.leaves.ui.request.LeaveRequestViewState
import java.time.Duration
import java.time.LocalDate
import u0.b2_2

class LeaveRequestContentLambda(
    val modifier: Modifier,
    val hostState: b2_2,
    val state: LeaveRequestViewState,
    val onPeriodChange: (LeaveEntitlementType) -> Unit,
    val onLeaveTypesChange: (List<LeaveApprover>) -> Unit,
    val onTextChange: (String) -> Unit,
    val onDatesChange: (LocalDate, LocalDate) -> Unit,
    val onSubmit: () -> Unit,
    val onDurationChange: (Duration) -> Unit,
    val onBack: () -> Unit,
) :@Composable ()->Unit {
    @Composable
    override fun invoke(): Unit = LeaveRequestForm(
        modifier = modifier,
        hostState = hostState,
        state = state,
        onPeriodChange = onPeriodChange,
        onLeaveTypesChange = onLeaveTypesChange,
        onTextChange = onTextChange,
        onDatesChange = onDatesChange,
        onSubmit = onSubmit,
        onDurationChange = onDurationChange,
        onBack = onBack,
    )
}
