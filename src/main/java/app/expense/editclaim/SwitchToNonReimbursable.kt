/*
 * Converts a normal claim to the non-reimbursable type and stores it in the view state, keeping
 * every other field of the state passed in.
 */
package app.expense.editclaim

import app.async.getOrNull
import app.expense.ExpenseClaim
import app.expense.ExpenseType2
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel

internal class SwitchToNonReimbursable(
    private val viewModel: EditExpenseClaimViewModel
) {

    suspend fun invoke(value: EditExpenseClaimViewState) {
        // Bank accounts come from the view model's current state, not from the passed value, so no
        // account is preselected while that state is unavailable.
        val newClaim = switchToNonReimbursable(value.expenseClaim, viewModel.currentState.getOrNull())
        viewModel.updateViewState { value.copy(expenseClaim = newClaim) }
    }

    private fun switchToNonReimbursable(
        claim: ExpenseClaim.NormalExpenseClaim,
        state: EditExpenseClaimViewState?
    ): ExpenseClaim.NormalExpenseClaim {
        // preselect payment account if there is only one
        val accounts = state?.nonReimbursableSettings?.bankAccounts
        // singleOrNull returns the account only when exactly one exists; a list of [A] gives A,
        // while empty or longer lists give null.
        val defaultAccount = accounts?.singleOrNull()
        return claim.copy(type = ExpenseType2.NonReimbursable(bankAccount = defaultAccount))
    }
}
