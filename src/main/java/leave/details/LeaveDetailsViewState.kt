/*
 * Holds the leave details screen state: the loaded details, the button visibility and the delete
 * progress.
 */
package leave.details

import app.async.AsyncState
import app.leave.model.LeaveDetails

data class LeaveDetailsViewState(
    val leaveDetailsState: AsyncState<LeaveDetails>,
    val shouldShowEditAndDeleteButton: Boolean,
    val deleteActionState: LoadState,
)
