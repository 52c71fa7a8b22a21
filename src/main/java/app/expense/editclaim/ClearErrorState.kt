package app.expense.editclaim

import ui.EditClaimState

// Written: exists nowhere in the tree; the claim editor's twin of the mileage editor's ClearLoadingUpdate.
internal object ClearErrorState : (EditExpenseClaimViewState) -> EditExpenseClaimViewState {
    override fun invoke(state: EditExpenseClaimViewState): EditExpenseClaimViewState =
        state.copy(actionLoadingState = EditClaimState.IdleState)
}
