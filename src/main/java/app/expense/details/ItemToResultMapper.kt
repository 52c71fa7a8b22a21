/*
 * Turns a nullable claim item into an async result: success for a present item, and an error
 * holding a RuntimeException for null.
 */
package app.expense.details

import app.async.AsyncState
import app.expense.ExpenseClaimItem

object ItemToResultMapper : (ExpenseClaimItem?) -> AsyncState<ExpenseClaimItem> {
    override fun invoke(item: ExpenseClaimItem?): AsyncState<ExpenseClaimItem> {
        return if (item != null) {
            AsyncState.success(item)
        } else {
            AsyncState.error(
                RuntimeException("Item not found")
            )
        }
    }
}
