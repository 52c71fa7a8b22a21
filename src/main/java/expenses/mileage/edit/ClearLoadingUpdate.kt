package expenses.mileage.edit

import ui.EditClaimState

internal object ClearLoadingUpdate : Function1<EditMileageClaimViewState, EditMileageClaimViewState> {
    override fun invoke(state: EditMileageClaimViewState): EditMileageClaimViewState {
        // Only actionLoadingState returns to Idle; every other field is kept.
        return state.copy(actionLoadingState = EditClaimState.IdleState)
    }
}
