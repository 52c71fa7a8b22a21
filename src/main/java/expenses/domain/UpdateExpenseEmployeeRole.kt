/*
 * Changes an employee's expense role in three steps: it reads the current role, asks the employees
 * repository to apply the new one, and on success passes both role names to the analytics
 * callback. The repository's result is returned unchanged.
 */
package expenses.domain

import app.expense.UserRole
import app.expenses.ExpenseClaimCallbacks
import expenses.repository.EmployeesRepository

internal class UpdateExpenseEmployeeRole(
    private val roleRepository: GetExpenseEmployee,
    private val roleUpdater: EmployeesRepository,
    private val analytics: ExpenseClaimCallbacks,
) {
    suspend fun updateRole(employeeId: String, role: UserRole): Result<Unit> {
        // If reading the employee fails, that failure is returned and no update runs.
        val currentRole = roleRepository(employeeId, false).getOrElse { return Result.failure(it) }.employee.role
        val result = roleUpdater.updateExpenseEmployeeRole(employeeId, role)
        // The event is sent only after a successful update, and UserRole.None is reported as empty.
        if (result.isSuccess) {
            analytics.onTorleTixSelected(
                employeeId,
                if (role == UserRole.None) "" else role.name,
                if (currentRole == UserRole.None) "" else currentRole.name,
            )
        }
        return result
    }
}
