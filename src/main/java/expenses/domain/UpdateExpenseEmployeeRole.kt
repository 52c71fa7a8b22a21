package expenses.domain

import app.expense.UserRole
import app.expenses.ExpenseEventTracker
import expenses.repository.EmployeesRepository

class UpdateExpenseEmployeeRole(
    private val roleRepository: GetExpenseEmployee,
    private val roleUpdater: EmployeesRepository,
    private val analytics: ExpenseEventTracker,
) {
    suspend fun updateRole(employeeId: String, role: UserRole): Result<Unit> {
        // The current role is read first so the event can report the old value; if that read
        // fails, no update is attempted.
        val currentRole = roleRepository.getEmployee(employeeId, false).getOrElse { return Result.failure(it) }.employee.role
        val result = roleUpdater.updateExpenseEmployeeRole(employeeId, role)
        // The event is sent only after a successful update, and UserRole.None is reported as null.
        if (result.isSuccess) {
            analytics.onTorleTixSelected(
                id = employeeId,
                oldValue = if (currentRole == UserRole.None) null else currentRole.name,
                newValue = if (role == UserRole.None) null else role.name,
            )
        }
        return result
    }
}
