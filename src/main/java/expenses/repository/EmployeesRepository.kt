/*
 * Loads the expense employee list through a shared cache entry and maps each remote employee to
 * the app model, turning the role text into a UserRole. Role updates go straight to the remote API
 * and leave that cache alone. BankAccountsRepository clears the same cache key after bank account
 * changes.
 */
package expenses.repository

import app.expense.ExpenseEmployee
import app.expense.ExpenseEmployees
import app.expense.UserRole
import app.expense.files.ExpenseCacheStore
import app.expense.files.ExpensesApi
import cache.getOrDoResult
import com.obvedex.expenses.data.enities.UpdateExpensesUserRoleRequestEntity

class EmployeesRepository(
    private val remoteSource: ExpensesApi,
    private val cacheDataSource: ExpenseCacheStore,
) {

    suspend fun getExpenseEmployees(forceReload: Boolean): Result<ExpenseEmployees> {
        // A forced reload empties the cached value first, so the lookup below finds no stored
        // value to return.
        if (forceReload) {
            cacheDataSource.cacheManager.getOrCreate<ExpenseEmployees>("expenses-employees").value = null
        }
        return cacheDataSource.cacheManager.getOrCreate<ExpenseEmployees>("expenses-employees")
            .getOrDoResult {
                remoteSource.getEmployees()
                    .map {
                        // The display name is the given and family names joined by one space, so
                        // "A" and "B" give "A B". Role matching ignores case, so "Admin" maps to
                        // Admin, and a null or unknown role becomes None.
                        ExpenseEmployees(
                            employees = it.employees.map { expenseEmployees ->
                                ExpenseEmployee(
                                    expenseEmployees.id,
                                    "${expenseEmployees.givenName} ${expenseEmployees.familyName}",
                                    when (expenseEmployees.role?.lowercase()) {
                                        "submitter" -> UserRole.Submitter
                                        "approver" -> UserRole.Approver
                                        "admin" -> UserRole.Admin
                                        else -> UserRole.None
                                    },
                                    expenseEmployees.totalBankAccounts,
                                    expenseEmployees.isExpenseOnlyUser,
                                )
                            },
                            isUserCanManageRoles = it.isUserCanManageRoles,
                        )
                    }
            }
    }

    suspend fun updateExpenseEmployeeRole(
        userKey: String,
        newRole: UserRole,
    ): Result<Unit> {
        // None is sent as a null role, which mirrors the read mapping where null becomes None.
        val requestBody = UpdateExpensesUserRoleRequestEntity(
            role = when (newRole) {
                UserRole.Submitter -> "submitter"
                UserRole.Approver -> "approver"
                UserRole.Admin -> "admin"
                UserRole.None -> null
            },
        )
        return remoteSource.updateUserRole(userKey, requestBody)
    }
}
