package expenses.repository

import app.expense.ExpenseConfig

internal interface ExpenseConfigSource {
    /**
     * Suspends and returns ExpenseConfig directly, not wrapped in Result.
     */
    suspend fun fetchExpenseConfig(): ExpenseConfig
}
