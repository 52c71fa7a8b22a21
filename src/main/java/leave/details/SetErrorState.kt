/*
 * Marks the delete action as failed; copy leaves the leave details unchanged.
 */
package leave.details

object SetErrorState: (LeaveDetailsViewState) -> LeaveDetailsViewState {
        override fun invoke(state: LeaveDetailsViewState): LeaveDetailsViewState {
        return state.copy(deleteActionState = LoadState.Error)
    }
}
