package expenses.claims

import app.expense.ClaimOverview
import w5.c_2

/**
 * Keeps the draft, in-progress and completed item sources together as one value.
 */
internal data class LazyItemsHolder(
    val draft: c_2<ClaimOverview>,
    val inProgress: c_2<ClaimOverview>,
    val completed: c_2<ClaimOverview>
) {
    companion object
}
