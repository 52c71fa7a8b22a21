package app.expense.editclaim

import app.async.map
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.ClaimAction as DomainClaimAction
import expenses.domain.ExpenseActionDispatcher.EditClaimAction
import ui.ClaimAction
import ui.EditClaimState

/**
 * Proceeds with the given action: updates the state, calls the matching
 * domain action, then marks success or error on the claim state.
 */
private suspend fun proceedWithAction(
    viewModel: EditExpenseClaimViewModel,
    action: ClaimAction,
    retry: Boolean,
    expenseState: EditExpenseUiState
) {
    // The state is updated before the call, so the pending action shows even if the request then
    // fails.
    viewModel.updateState {
        map { itemState ->
            ItemStateUpdate(action, retry, expenseState)
        }
    }

    // Any exception thrown by a repository becomes a failure result here rather than escaping this
    // function.
    val result = runCatching {
        when (action) {
            ClaimAction.Save -> viewModel.userRepository.execute(
                EditClaimAction.SaveExpenseClaim(expenseState.expenseClaim),
            )

            ClaimAction.Delete -> viewModel.userRepository.execute(
                EditClaimAction.DeleteExpenseClaim(expenseState.expenseClaim),
            )

            // Submit goes through organisationRepository, while the other actions go through
            // userRepository.
            ClaimAction.Submit -> viewModel.organisationRepository.handleAction(
                DomainClaimAction.SubmitExpenseClaim(expenseState.expenseClaim),
            )

            ClaimAction.Approve -> viewModel.userRepository.execute(
                EditClaimAction.ApproveExpenseClaim(expenseState.expenseClaim),
            )

            else -> Unit
        }
    }

    // Actions with no branch above still reach this point and end in SuccessState.
    result.onSuccess {
        viewModel.updateLoadedState {
            it.copy(validationErrors = EditClaimState.SuccessState(action))
        }
    }

    // The error is logged, then stored as ErrorState; it is never rethrown.
    result.onFailure { error ->
        ErrorLogger.recordError(error, AppSection.Expenses)
        viewModel.updateLoadedState {
            it.copy(validationErrors = EditClaimState.ErrorState(action))
        }
    }
}
