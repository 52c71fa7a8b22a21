/*
 * A state reducer that marks the given action as processing, clearing validation errors when
 * read-only and otherwise keeping those from the captured previous state.
 */
package app.expense.editclaim

import ui.ClaimAction
import ui.EditClaimState

class ItemStateUpdate(
    private val action: ClaimAction,
    private val isReadOnly: Boolean,
    private val previousState: EditExpenseClaimViewState,
) : (EditExpenseClaimViewState) -> (EditExpenseClaimViewState) {
    override fun invoke(state: EditExpenseClaimViewState) =
            state.copy(
                actionLoadingState = EditClaimState.Processing(action),
                validationErrors = when {
                    // In the non-read-only case, errors come from previousState, not from the
                    // incoming state.
                    isReadOnly -> emptyList()
                    else -> previousState.validationErrors
                }
            )
}
