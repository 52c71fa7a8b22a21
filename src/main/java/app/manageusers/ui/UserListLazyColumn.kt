/*
 * Adds one lazy row per user, keyed by id. The row matching selectedUserId is marked, and clicks
 * report the row's id.
 */
package app.manageusers.ui

import app.expense.ExpenseEmployee

internal fun androidx.compose.foundation.lazy.LazyListScope.userListLazyColumn(
    users: List<ExpenseEmployee>,
    selectedUserId: String,
    onClick: (String) -> Unit
) {
    items(
        count = users.size,
        key = userItemKey(users),
        itemContent = userListItemContent(users, selectedUserId, onClick)
    )
}
