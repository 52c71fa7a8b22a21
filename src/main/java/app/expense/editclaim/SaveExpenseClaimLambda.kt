/*
 * Saves an edited claim only when it passes validation. The claim's status picks a validation
 * mode, and the repository validates the claim in that mode. An empty error list proceeds with the
 * Save action, while any errors are stored in the view state instead.
 */
package app.expense.editclaim

import app.expense.ExpenseStatus
import app.expense.ExpenseViewMode
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import ui.ClaimAction

internal suspend fun saveExpenseClaimLambda(viewModel: EditExpenseClaimViewModel, state: EditExpenseClaimViewState) {
    val claim = state.expenseClaim
    // Claims in these statuses are only validated as drafts
    val mode = when (claim.status) {
        ExpenseStatus.LockedStatus -> ExpenseViewMode.DRAFT
        ExpenseStatus.ApprovedStatus, ExpenseStatus.DraftStatus, ExpenseStatus.DeletedStatus, ExpenseStatus.ExportedStatus, ExpenseStatus.ArchivedStatus -> ExpenseViewMode.DRAFT
        else -> ExpenseViewMode.FULL
    }
    val validationErrors = viewModel.projectRepository.validate(claim, mode)
    if (validationErrors.isEmpty()) {
        proceedWithAction(viewModel, ClaimAction.Save, true, state)
    } else {
        // On failure nothing is saved; only validationErrors is replaced in the current state.
        viewModel.updateViewState { currentState -> currentState.copy(validationErrors = validationErrors) }
    }
}
