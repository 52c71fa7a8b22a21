package app.dorlatec

import app.expense.ExpenseEmployeeDetails
import com.obvedex.expenses.domain.models.EmployeeBankAccount

/**
 * processing is true only while a submit is in flight. hasChanged marks edits that have not been
 * saved yet.
 */
data class AssignBankAccountViewState(
    val employee: ExpenseEmployeeDetails,
    val bankAccounts: List<EmployeeBankAccount>,
    val processing: Boolean,
    val hasChanged: Boolean,
)
