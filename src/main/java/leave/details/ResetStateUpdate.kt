/*
 * Returns the state with the delete action reset to idle, keeping everything else unchanged.
 */
package leave.details

internal object ResetStateUpdate : (LeaveDetailsViewState) -> LeaveDetailsViewState {
    override fun invoke(state: LeaveDetailsViewState): LeaveDetailsViewState = state.copy(
        deleteActionState = LoadState.Idle,
    )
}
