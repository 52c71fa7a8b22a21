/*
 * Searches the remote API for billables matching a query and turns the returned projects and
 * contacts into app models, keeping each list's order.
 */
package expenses.claims2

import app.expense.BillableResults
import app.expense.files.EmagApi
import app.expense.mapper.toContactModel
import app.expense.mapper.toProjectModel
import expenses.repository.ExpenseReportSource

internal class BillableRepositoryImpl(private val remoteDataSource: EmagApi) : ExpenseReportSource {
    override suspend fun findBillable(query: String): BillableResults {
        // No exception is caught, so a failed search reaches the caller, and nothing is cached.
        val billables = remoteDataSource.searchBillables(query)
        return BillableResults(
            projects = billables.projects.map { it.toProjectModel() },
            contacts = billables.contacts.map { it.toContactModel() }
        )
    }
}
