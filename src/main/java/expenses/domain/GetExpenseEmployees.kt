/*
 * Loads the expense employees and keeps those whose full name equals the given name, ignoring
 * case, or all of them when the name is null or empty. It puts the current user first and the rest
 * in name order, then splits them by role. The current user's config is fetched before the list,
 * and forceReload follows historicalClaims.
 */
package expenses.domain

import app.expense.ExpenseEmployee
import app.expense.ExpenseEmployeesGrouped
import app.expense.UserRole
import expenses.claims2.InitialDataRepository
import expenses.repository.EmployeesRepository
import expenses.repository.ExpenseConfigSource

class GetExpenseEmployees(
    private val employeeService: EmployeesRepository,
    repository: InitialDataRepository,
) {
    private val repository: ExpenseConfigSource = repository

    suspend fun fetchEmployees(name: String?, historicalClaims: Boolean): ExpenseEmployeesGrouped {
        val currentUser = repository.fetchExpenseConfig()
        val (employees, canManage) = employeeService.getExpenseEmployees(forceReload = historicalClaims).getOrThrow()

        val result = employees
            .asSequence()
            .filter { name.isNullOrEmpty() || it.fullName.equals(name, true) }
            .toMutableList()
            .apply {
                // the current user comes first, the rest by name
                sortWith { first, second ->
                    when {
                        // Example: with current user Zoe among Bob and Ann, the order is Zoe, Ann,
                        // Bob; the name comparison is case sensitive.
                        first.id == currentUser.id -> -1
                        second.id == currentUser.id -> 1
                        else -> first.fullName.compareTo(second.fullName)
                    }
                }
            }

        val roles = mutableListOf<ExpenseEmployee>()
        val others = mutableListOf<ExpenseEmployee>()
        // Role None goes to others and any other role to roles, keeping the sorted order in both
        // lists.
        result.forEach {
            when (it.role) {
                UserRole.None -> others.add(it)
                else -> roles.add(it)
            }
        }

        return ExpenseEmployeesGrouped(roles, others, canManage)
    }
}
