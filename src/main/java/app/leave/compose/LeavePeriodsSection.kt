/*
 * Shows the selected periods with animated enter and exit only while editing is allowed and at
 * least one period exists. A null list hides it just like an empty one.
 */
package app.leave.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.leave.model.LeavePeriod

@Composable
fun LeavePeriodsSection(
    modifier: Modifier = Modifier,
    selectedPeriods: List<LeavePeriod>?,
    onEditPeriodsClick: () -> Unit,
    editable: Boolean,
) {

    AnimatedVisibility(
        modifier = modifier,
        visible = editable && !selectedPeriods.isNullOrEmpty(),
    ) { with(LeavePeriodsContent(selectedPeriods, onEditPeriodsClick)) { this@AnimatedVisibility() } }

}
