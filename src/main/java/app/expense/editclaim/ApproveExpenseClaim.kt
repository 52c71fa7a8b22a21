/*
 * Approves a claim only after it passes validation in full view mode; otherwise the validation
 * errors are written into the view state instead.
 */
package app.expense.editclaim

import app.expense.ExpenseViewMode
import app.identity2.ThemeUtils
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import ui.ClaimAction

internal class ApproveExpenseClaim(
    private val viewModel: EditExpenseClaimViewModel
) {

    suspend fun invoke(state: EditExpenseClaimViewState) {
        val validationErrors = viewModel.projectRepository.validate(
            state.expenseClaim, ExpenseViewMode.FULL
        )
        // An empty error list is the only case that goes on to the approve action, with the flag
        // passed as true.
        if (validationErrors.isEmpty()) {
            proceedWithAction(viewModel, ClaimAction.Approve, true, state)
        } else {
            viewModel.updateViewState {
                state.copy(validationErrors = validationErrors)
            }
        }
    }

}
