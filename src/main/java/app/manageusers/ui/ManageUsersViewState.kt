/*
 * Screen state whose defaults mean no employees loaded yet, not refreshing, and an empty query and
 * user id.
 */
package app.manageusers.ui

import app.async.AsyncState
import app.expense.ExpenseEmployeesGrouped

data class ManageUsersViewState(
    val employees: AsyncState<ExpenseEmployeesGrouped> = AsyncState.none(),
    val refreshing: Boolean = false,
    val searchQuery: String = "",
    val appUserId: String = ""
)
