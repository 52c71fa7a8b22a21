/*
 * Marks the delete action as in progress; copy keeps all other fields.
 */
package leave.details

object SetLoadingState : (LeaveDetailsViewState) -> LeaveDetailsViewState{
    override fun invoke(state: LeaveDetailsViewState): LeaveDetailsViewState {
        return state.copy(deleteActionState = LoadState.Loading)
    }
}
