package app.expense.details

import androidx.lifecycle.viewModelScope
import app.async.launchOnSuccess
import app.ui.error.ActionDialogContent
import app.ui.error.DialogResult
import com.obvedex.payday.R

internal class DeleteExpenseAction(private val expenseDetailsScreenState: ExpenseDetailsScreenState) {
    suspend operator fun invoke() {
        with(expenseDetailsScreenState) {
            // Deletes only after the user confirms. A dismiss or any other result leaves the claim
            // untouched.
            when (actionDialogState.show(
                title = context.getString(R.string.exp_delete_confirmation_title),
                content = ActionDialogContent.Content(
                    context.getString(R.string.exp_delete_expense_confirmation_body)
                ),
                actionLabel = context.getString(R.string.x4e_xui_confirm),
                actionText = context.getString(R.string.x4e_xui_cancel)
            )) {
                DialogResult.ActionPerformed -> {
                    // Runs in the view model's scope, so the delete is tied to the view model and
                    // not to this screen. It uses the state read at confirm time.
                    expenseDetailsViewModel.viewModelScope.launchOnSuccess(
                        expenseDetailsViewModel.currentState()
                    ) {
                        expenseDetailsViewModel.deleteClaim(it)
                    }
                }
                else -> { }
            }
        }
    }
}
