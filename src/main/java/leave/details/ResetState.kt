/*
 * Marks the leave details as loading again; copy keeps every other view state field.
 */
package leave.details

import app.async.AsyncState

object ResetState : (LeaveDetailsViewState) -> LeaveDetailsViewState {
    override fun invoke(state: LeaveDetailsViewState): LeaveDetailsViewState {
        return state.copy(leaveDetailsState = AsyncState.loading())
    }
}
