/*
 * Renders one leave row with LeaveDetails and routes its click through LeaveClickAction, so the
 * callback receives this row's leave.
 */
package app.leave2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.leave.model.Leave

@Composable
fun LazyItemScope.LeaveItemContent(
    item: Leave,
    onLeaveClicked: (Leave) -> Unit,
) {
    LeaveDetails(item, LeaveClickAction(item, onLeaveClicked))
}
