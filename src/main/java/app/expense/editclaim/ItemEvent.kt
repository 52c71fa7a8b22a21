/*
 * Item-list event: idle, or a newly added claim item.
 */
package app.expense.editclaim

import app.expense.ExpenseClaimItem

sealed class ItemEvent {
    object Idle : ItemEvent()
    data class NewItemAdded(val item: ExpenseClaimItem) : ItemEvent()
}
