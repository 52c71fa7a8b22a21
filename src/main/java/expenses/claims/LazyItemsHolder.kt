/*
 * Keeps the draft, in-progress and completed paged claim lists together, with an empty companion
 * that extensions can attach to.
 */
package expenses.claims

import app.expense.ClaimOverview
import androidx.paging.compose.LazyPagingItems

data class LazyItemsHolder(
    val draft: LazyPagingItems<ClaimOverview>,
    val inProgress: LazyPagingItems<ClaimOverview>,
    val completed: LazyPagingItems<ClaimOverview>
) {
    companion object
}
