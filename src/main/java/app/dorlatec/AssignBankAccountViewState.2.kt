package app.dorlatec

import app.expense.ExpenseEmployee
import com.obvedex.expenses.domain.models.EmployeeBankAccount

/**
 * Immutable snapshot of the screen; change a field by copying with new values.
 */
data class AssignBankAccountViewState(
    val employee: ExpenseEmployee,
    val bankAccounts: List<EmployeeBankAccount>,
    val processing: Boolean,
    val hasChanged: Boolean,
)
