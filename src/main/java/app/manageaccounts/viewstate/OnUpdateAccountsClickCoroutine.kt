/*
 * Handles the update-accounts click. With no accounts selected, it shows a validation dialog and
 * stops. Otherwise it asks for confirmation and, only when the action is chosen, starts
 * UpdateAccountsCoroutine from the view model's scope. The dialog texts depend on whether the
 * accounts are used for expenses or mileage.
 */
package app.manageaccounts.viewstate

import app.async.launchOnSuccess
import app.expense.ExpenseType
import androidx.lifecycle.viewModelScope
import app.ui.error.ActionDialogContent
import app.ui.error.DialogResult
import com.obvedex.payday.R

internal suspend fun ManageAccountsEffectHandler.onUpdateAccountsClick(input: ManageExpenseAccountsState) {
    // Nothing selected: explain why the update cannot happen and stop there.
    if (input.selectedAccountIds.isEmpty()) {
        // The validation dialog has actionText null and its result is not read, so the function
        // returns however the dialog closes.
        actionDialogState.show(
            title = context.getString(R.string.update_claim_accounts_validation_title),
            content = ActionDialogContent.Content(
                when (input.accountUse) {
                    ExpenseType.Expenses -> R.string.update_expense_claim_accounts_validation_description
                    ExpenseType.Mileage -> R.string.update_mileage_claim_accounts_validation_description
                }.let(context::getString)
            ),
            actionLabel = context.getString(R.string.update_claim_accounts_dismiss),
            actionText = null
        )
        return
    }

    // show suspends until the dialog closes, and any result other than ActionPerformed launches
    // nothing.
    val shouldRefresh = actionDialogState.show(
        title = when (input.accountUse) {
            ExpenseType.Expenses -> R.string.update_expense_claim_accounts_dialog_title
            ExpenseType.Mileage -> R.string.update_mileage_claim_accounts_dialog_title
        }.let(context::getString),
        content = ActionDialogContent.Content(context.getString(R.string.update_claim_accounts_dialog_description)),
        actionLabel = context.getString(R.string.update_claim_accounts_dialog_action),
        actionText = context.getString(R.string.update_claim_accounts_dialog_dismiss)
    ) == DialogResult.ActionPerformed

    if (shouldRefresh) {
        // Takes stateFlow.value as it stands after the dialog closes, not the input passed in
        // before it.
        viewModel.viewModelScope.launchOnSuccess(viewModel.stateFlow.value, UpdateAccountsCoroutine(viewModel))
    }
}
