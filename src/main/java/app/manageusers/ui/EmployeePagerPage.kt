/*
 * Renders one pager page as a UserList. The page number picks an employee group. The current user
 * id and search query are read from the shared state holder each time the page is composed.
 */
package app.manageusers.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.expense.ExpenseEmployeesGrouped
import q1.r3_2

internal class EmployeePagerPage(
    private val employeeGroups: ExpenseEmployeesGrouped,
    private val onQueryChange: (String) -> Unit,
    private val pagerState: r3_2<ManageUsersViewState>
) {
    @Composable
    internal operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // Page 0 shows the users with access, and every other page number shows the users without
        // access.
        when (page) {
            0 -> employeeGroups.withAccess
            else -> employeeGroups.withoutAccess
        }.also { users ->
            UserList(
                employees = users,
                appUserId = pagerState.let(ManageUsersScreen::readState).appUserId,
                searchQuery = pagerState.let(ManageUsersScreen::readState).searchQuery,
                onQueryChange = onQueryChange
            )
        }
    }
}
