/*
 * Creates one expense claim item whose tracking categories are converted from an empty list.
 */
package expenses.domain

import app.expense.ExpenseClaimItem

class CreateNewExpenseClaimItem(
    private val itemSource: ConvertTrackingItemsToValues
) {
    suspend fun createItem(): ExpenseClaimItem {
        return ExpenseClaimItem(
            trackingCategories = itemSource.execute(emptyList())
        )
    }
}
