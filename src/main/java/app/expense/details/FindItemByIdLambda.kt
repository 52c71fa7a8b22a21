/*
 * Finds the claim item whose id matches the given string. It returns null when the claim is not a
 * normal claim, has no items, or has no match.
 */
package app.expense.details

import app.expense.ExpenseClaim
import app.expense.ExpenseClaimItem

class FindItemByIdLambda(
    private val itemId: String
) : (ExpenseClaimViewState) -> ExpenseClaimItem? {
    override fun invoke(state: ExpenseClaimViewState): ExpenseClaimItem? {
        val claim = state.expenseClaim
        if (claim !is ExpenseClaim.NormalExpenseClaim) {
            return null
        }
        val items = claim.items
        // Compares the wrapped id value, and find returns the first match if ids repeat.
        return items?.find { it.id.id == itemId }
    }
}
