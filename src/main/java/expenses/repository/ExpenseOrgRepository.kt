/*
 * Asks the remote API for the organisation setup status, keeps only the finished flag and passes
 * any failure through.
 */
package expenses.repository

import app.expense.files.ExpensesApi

class ExpenseOrgRepository(
    private val remoteSource: ExpensesApi,
) {

    suspend fun isOrgSetupFinished(): Result<Boolean> =
        remoteSource.getOrganisationSetupStatus()
            .map { response ->
                response.expenseOrgSetupFinished
            }
}
