/*
 * Toggles the claim's multi-line mode, saving the new flag under key-multiline and writing it into
 * the current success state.
 */
package app.expense.editclaim

import app.async.AsyncState
import app.async.isSuccess
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

class ToggleMultilineAction(
    private val viewModel: EditExpenseClaimViewModel,
    private val state: EditExpenseClaimViewState
) : () -> Unit {
    override fun invoke() {
        // The new mode comes from the state captured at construction, while the item count comes
        // from the view model's current state; if that current state is not a success, nothing
        // happens.
        val isNewMultiLineMode = !state.multiLineMode
        val viewState = viewModel.currentState()
        if (viewState.isSuccess()) {
            val value = (viewState as AsyncState.Success).value
            val isValidMultilineAction = value.expenseClaim.items.size > 1

            // Multi-line mode can only be turned off while the claim has at most one item.
            if (isNewMultiLineMode || !isValidMultilineAction) {
                // Example: turning the mode off with 3 items makes both sides of the condition
                // false, so these steps are skipped; with 1 item they run.
                viewModel.savedState.put(isNewMultiLineMode, "key-multiline")
                viewModel.updateState {
                    value.copy(multiLineMode = isNewMultiLineMode)
                }
            }
        }
    }
}
