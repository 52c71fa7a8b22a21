package app.manageaccounts.viewstate

import app.async.launchOnSuccess
import app.expense.ExpenseType
import app.lifecycle.LifecycleScopes
import app.ui.error.DialogContent
import app.ui.error.DialogResult
import com.obvedex.payday.R

/**
 * Asks for confirmation before updating the claim accounts. With no accounts selected, it shows
 * only a validation dialog and never starts the update.
 */
internal suspend fun ManageAccountsViewState.onUpdateAccountsClick(input: ManageExpenseAccountsState) {
    // Nothing selected: explain why the update cannot happen and stop there.
    if (input.selectedAccountIds.isEmpty()) {
        actionDialogState.show(
            dialogTitle = context.getString(R.string.update_claim_accounts_validation_title),
            dialogContent = DialogContent.Text(
                when (input.accountUse) {
                    ExpenseType.Expenses -> R.string.update_expense_claim_accounts_validation_description
                    ExpenseType.Mileage -> R.string.update_mileage_claim_accounts_validation_description
                }.let(context::getString)
            ),
            actionButtonText = context.getString(R.string.update_claim_accounts_dismiss),
            cancelButtonText = null
        )
        return
    }

    // Suspends until the dialog closes. Only the action button counts as confirmation; any other
    // result leaves the accounts unchanged.
    val shouldRefresh = actionDialogState.show(
        dialogTitle = when (input.accountUse) {
            ExpenseType.Expenses -> R.string.update_expense_claim_accounts_dialog_title
            ExpenseType.Mileage -> R.string.update_mileage_claim_accounts_dialog_title
        }.let(context::getString),
        dialogContent = DialogContent.Text(context.getString(R.string.update_claim_accounts_dialog_description)),
        actionButtonText = context.getString(R.string.update_claim_accounts_dialog_action),
        cancelButtonText = context.getString(R.string.update_claim_accounts_dialog_dismiss)
    ) == DialogResult.ActionPerformed

    if (shouldRefresh) {
        // The update is launched as a separate job instead of running inline, so this function
        // returns without waiting for it.
        LifecycleScopes.scopeOf(viewModel).launchOnSuccess(
            coordinator = viewModel.coordinator,
            action = { updateAccountsCoroutine(viewModel) }
        )
    }
}
