package app.expense.editclaim

import app.expense.ExpenseValidationError
import com.obvedex.expenses.domain.exceptions.ExpenseActionException
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.ClaimAction as DomainClaimAction
import expenses.domain.EditClaimAction
import expenses.network.ExpensesErrorMapper
import ui.ClaimAction
import ui.EditClaimState

/**
 * Proceeds with the given action: updates the state, calls the matching
 * domain action, then marks success or error on the claim state.
 */
internal suspend fun proceedWithAction(
    viewModel: EditExpenseClaimViewModel,
    action: ClaimAction,
    retry: Boolean,
    expenseState: EditExpenseClaimViewState
) {
    // The state is updated before the call, so the pending action shows even if the request then
    // fails.
    viewModel.updateViewState(ItemStateUpdate(action, retry, expenseState))

    // Any exception thrown by a repository becomes a failure result here rather than escaping this
    // function.
    val result = runCatching {
        when (action) {
            ClaimAction.Save -> viewModel.userRepository.execute(
                EditClaimAction.ClaimAction.SaveExpenseClaim(expenseState.expenseClaim),
            )

            ClaimAction.Delete -> viewModel.organisationRepository.handleAction(
                DomainClaimAction.DeleteExpenseClaim(expenseState.expenseClaim),
            )

            ClaimAction.Submit -> viewModel.userRepository.execute(
                EditClaimAction.ClaimAction.SubmitExpenseClaim(expenseState.expenseClaim),
            )

            ClaimAction.Approve -> viewModel.userRepository.execute(
                EditClaimAction.ClaimAction.ApproveExpenseClaim(expenseState.expenseClaim),
            )

            else -> Unit
        }
    }

    // Actions with no branch above still reach this point and end in SuccessState.
    result.onSuccess {
        viewModel.updateViewState {
            it.copy(actionLoadingState = EditClaimState.Success(action))
        }
    }

    // The error is logged, then stored as ErrorState; it is never rethrown.
    // A field the server refused is flagged on the claim's first item, unless it is flagged already.
    result.onFailure { error ->
        ErrorLogger.recordError(error, AppSection.Expenses)
        viewModel.updateViewState {
            val refused = if (error is ExpenseActionException) ExpensesErrorMapper.validationErrorTypes(error.errors) else emptyList()
            val lineItemId = it.expenseClaim.items.first().id.id
            val added = refused.filter { type -> it.validationErrors.none { e -> e.errorType == type } }
                .map { type -> ExpenseValidationError(type, lineItemId) }
            it.copy(actionLoadingState = EditClaimState.Error(action), validationErrors = it.validationErrors + added)
        }
    }
}
