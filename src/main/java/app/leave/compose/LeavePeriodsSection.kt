package app.leave.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import visibility.VisibilityContainer

@Composable
fun showDateRange(
    modifier: Modifier = Modifier,
    selectedPeriods: List<LeavePeriod>?,
    onEditPeriodsClick: () -> Unit,
    editable: Boolean,
) {

    // Hidden when not editable, or when the periods are null or empty.
    VisibilityContainer(
        modifier = modifier,
        visible = editable && !selectedPeriods.isNullOrEmpty(),
    ) { LeavePeriodsContent(selectedPeriods, onEditPeriodsClick) }

}
