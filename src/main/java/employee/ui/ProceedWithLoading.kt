/*
 * Fetches current and then former employees, and publishes either an error or a success state with
 * refreshing cleared.
 */
package employee.ui

import app.async.AsyncState
import com.obvedex.payroll.employees.ui.PayrollEmployeesViewModel

suspend fun PayrollEmployeesViewModel.proceedWithLoading(forceRefresh: Boolean) {
    val current = employeeSource.invoke(forceRefresh)
    val former = employeeRepository.invoke(forceRefresh)
    // When both calls fail, the failure from the current list wins; null successes become empty
    // lists.
    val fail = current.exceptionOrNull() ?: former.exceptionOrNull()
    val newState = when {
        fail != null -> AsyncState.error(fail)
        else -> {
            val c = current.getOrNull().orEmpty()
            val f = former.getOrNull().orEmpty()
            AsyncState.success(PayrollEmployeesViewState(c, f, false))
        }
    }
    setState(newState)
}
