package expense.ui

import androidx.compose.runtime.Composable
import app.expense.ClaimEvent
import app.expense.ExpenseStatus

/** The name the claim details' headers call: the given ExpenseStatus(status, history). */
@Composable
fun ExpenseStatusLabel(status: ExpenseStatus, history: List<ClaimEvent>) = ExpenseStatus(status, history)
