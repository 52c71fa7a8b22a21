/*
 * Marks the delete as succeeded; the screen then closes its dialog and calls onDeleted.
 */
package leave.details

object SetSuccessState: (LeaveDetailsViewState) -> LeaveDetailsViewState {
        override fun invoke(state: LeaveDetailsViewState): LeaveDetailsViewState {
        return state.copy(deleteActionState = LoadState.Success)
    }
}
