/*
 * Declares one suspending call that fetches the expense configuration as an AppUser.
 */
package expenses.repository

import app.expense.AppUser

internal interface ExpenseConfigSource {
    suspend fun fetchExpenseConfig(): AppUser
}
