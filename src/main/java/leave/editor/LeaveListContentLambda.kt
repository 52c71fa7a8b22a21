/*
 * Captures a modifier, the items and two callbacks so that calling this object later renders
 * LeavePeriodList with them unchanged.
 */
package leave.editor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.leave.model.LeavePeriod

class LeaveListContentLambda(
    private val modifier: Modifier,
    private val items: List<EditableLeavePeriod>,
    private val onItemClick: (EditableLeavePeriod) -> Unit,
    private val onChange: (List<LeavePeriod>) -> Unit,
) {

    @Composable
    operator fun invoke() {
        LeavePeriodList(
            modifier,
            items,
            onItemClick,
            onChange
        )
    }
}
