package app.manageaccounts.viewstate

import app.async.launchOnSuccess
import app.expense.ExpenseType
import app.lifecycle.LifecycleScopes
import app.ui.error.DialogContent
import app.ui.error.DialogResult
import com.obvedex.payday.R

/**
 * Offers a retry after a failed update. Try again starts the same update as the confirmation
 * dialog does; any other result, dismiss included, does nothing.
 */
internal suspend fun ManageAccountsViewState.showErrorMessage(input: ManageExpenseAccountsState) {
    when (actionDialogState.show(
        dialogTitle = when (input.accountUse) {
            ExpenseType.Expenses -> context.getString(R.string.updated_expense_claim_accounts_error_title)
            ExpenseType.Mileage -> context.getString(R.string.updated_mileage_claim_accounts_error_title)
        },
        dialogContent = DialogContent.Empty,
        actionButtonText = context.getString(R.string.updated_mileage_claim_accounts_error_try_again),
        cancelButtonText = context.getString(R.string.updated_mileage_claim_accounts_error_dismiss)
    )) {
        DialogResult.ActionPerformed -> {
            LifecycleScopes.scopeOf(viewModel).launchOnSuccess(
                coordinator = viewModel.coordinator,
                action = { updateAccountsCoroutine(viewModel) }
            )
        }
        else -> Unit
    }
}
