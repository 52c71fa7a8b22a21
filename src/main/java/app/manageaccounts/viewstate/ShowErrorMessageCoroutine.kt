/*
 * Shows the failed-update dialog for expense or mileage accounts, with no body text, and retries
 * the update when its action is chosen.
 */
package app.manageaccounts.viewstate

import app.async.launchOnSuccess
import app.expense.ExpenseType
import androidx.lifecycle.viewModelScope
import app.ui.error.ActionDialogContent
import app.ui.error.DialogResult
import com.obvedex.payday.R

internal suspend fun ManageAccountsEffectHandler.showErrorMessage(input: ManageExpenseAccountsState) {
    when (actionDialogState.show(
        title = when (input.accountUse) {
            ExpenseType.Expenses -> context.getString(R.string.updated_expense_claim_accounts_error_title)
            ExpenseType.Mileage -> context.getString(R.string.updated_mileage_claim_accounts_error_title)
        },
        content = ActionDialogContent.Empty,
        actionLabel = context.getString(R.string.updated_mileage_claim_accounts_error_try_again),
        actionText = context.getString(R.string.updated_mileage_claim_accounts_error_dismiss)
    )) {
        DialogResult.ActionPerformed -> {
            // The retry uses the same launch as a confirmed update click, with the view model
            // state current when the dialog closes; any other result does nothing.
            viewModel.viewModelScope.launchOnSuccess(viewModel.stateFlow.value, UpdateAccountsCoroutine(viewModel))
        }
        else -> Unit
    }
}
