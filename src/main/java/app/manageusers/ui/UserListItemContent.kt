package app.manageusers.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.expense.ExpenseEmployee
import employeesearch.EmployeeItem.EmployeeItem

/**
 * At most one row is marked as the user's own, the one whose id equals selectedUserId. Clicks report
 * that row's employee id.
 */
internal fun userListItemContent(
    users: List<ExpenseEmployee>,
    selectedUserId: String,
    onClick: (String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val employee = users[index]
    EmployeeItem(
        modifier = Modifier.clickable(onClick = userRowClick(onClick, employee)),
        employee = employee,
        selfApprover = selectedUserId == employee.id
    )
}
