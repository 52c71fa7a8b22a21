package app.dorlatec

import app.expense.ExpenseEmployee
import com.obvedex.expenses.domain.models.EmployeeBankAccount

/**
 * Immutable snapshot of the screen; change a field by copying with new values.
 * processing is true only while a submit is in flight. hasChanged marks edits that have not been
 * saved yet.
 */
data class AssignBankAccountViewState(
    val employee: ExpenseEmployee,
    val bankAccounts: List<EmployeeBankAccount>,
    val processing: Boolean,
    val hasChanged: Boolean,
)
