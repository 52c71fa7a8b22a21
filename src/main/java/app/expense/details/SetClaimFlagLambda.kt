/*
 * Binds a view model and a claim id into a Boolean callback that reloads that claim, passing the
 * Boolean as the forceRefresh flag.
 */
package app.expense.details

import com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel

internal class SetClaimFlagLambda(
    private val viewModel: ExpenseClaimDetailsViewModel,
    private val claimId: String
) : (Boolean) -> Unit {
    override fun invoke(updatedFlag: Boolean) {
        viewModel.loadExpense(
            expenseId = claimId,
            forceRefresh = updatedFlag
        )
    }
}
