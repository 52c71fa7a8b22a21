/*
 * Removes one line item from the claim's view state, then sends an idle item event.
 */
package app.expense.editclaim

import app.async.AsyncState
import app.expense.ResourceId
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

suspend fun EditExpenseClaimViewModel.deleteItem(viewState: EditExpenseClaimViewState, lineItem: ResourceId) {
    val expenseClaim = viewState.expenseClaim
    updateAsyncState {
        // Every item whose id equals lineItem is dropped, and if none match the claim is
        // unchanged.
        val newState = viewState.copy(
            expenseClaim = expenseClaim.copy(items = expenseClaim.items.filter { it.id != lineItem }),
        )
        AsyncState.success(newState)
    }
    // Sent only after the state update, and suspends until the channel accepts it.
    this.actionChannel.send(ItemEvent.Idle)
}
