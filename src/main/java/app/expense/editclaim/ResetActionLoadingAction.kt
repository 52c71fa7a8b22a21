/*
 * A no-argument callback that applies ClearErrorState to the model's view state.
 */
package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class ResetActionLoadingAction(
    private val model: EditExpenseClaimViewModel,
) : () -> Unit {
    override fun invoke() {
        model.updateViewState(ClearErrorState)
    }
}
