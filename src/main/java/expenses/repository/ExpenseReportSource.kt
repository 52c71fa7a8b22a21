package expenses.repository

import app.expense.BillableResults

internal interface ExpenseReportSource {
    /**
     * Suspends while searching the billable projects and customers for [query].
     */
    suspend fun findBillable(query: String): BillableResults
}
