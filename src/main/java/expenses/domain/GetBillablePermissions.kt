/*
 * Builds BillablePermissions from the fetched expense config, taking the billable group's
 * association right for expenses and the projects group's association right for projects.
 */
package expenses.domain

import app.expense.BillablePermissions
import expenses.claims2.InitialDataRepository

class GetBillablePermissions(
    private val repository: InitialDataRepository) {
    suspend fun execute(): BillablePermissions {

        val user = repository.fetchExpenseConfig()

        val permissions = user.permissions

        return BillablePermissions(
            canAssociateBillableToExpense = permissions.billable.canAssociateWithExpense,
            canAssociateProjectsToExpense = permissions.projects.canAssociateWithExpense
        )
    }
}
