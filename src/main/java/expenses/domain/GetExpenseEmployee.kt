/*
 * Looks up one employee by id in the expense employee list and pairs them with the list's
 * isUserCanManageRoles flag.
 */
package expenses.domain

import app.expense.ExpenseEmployeeDetails
import expenses.repository.EmployeesRepository

class GetExpenseEmployee(
    private val employeeApi: EmployeesRepository
) {

    suspend operator fun invoke(id: String, forceRefresh: Boolean): Result<ExpenseEmployeeDetails> =
        employeeApi.getExpenseEmployees(forceRefresh).mapCatching { employees ->
            employees.employees.first { employee -> employee.id == id }
                .let { ExpenseEmployeeDetails(it, employees.isUserCanManageRoles) }
        }
}
