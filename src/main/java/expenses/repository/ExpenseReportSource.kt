package expenses.repository

import app.expense.BillableResults

internal interface ExpenseReportSource {
    /**
     * Suspends while loading the report with the given id.
     */
    suspend fun fetchExpenseReport(reportId: String): BillableResults
}
