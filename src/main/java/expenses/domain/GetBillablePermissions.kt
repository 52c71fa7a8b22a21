package expenses.domain

import app.permissions.BillablePermissions
import expenses.claims2.InitialDataRepository

class GetBillablePermissions(
    private val repository: InitialDataRepository) {
    suspend fun execute(): BillablePermissions {

        val user = repository.fetchExpenseConfig()

        val permissions = user.permissions

        // Only these two flags are copied from the config user's permissions; others are dropped.
        // canViewAll carries whether projects may be associated.
        return BillablePermissions(
            canAssociateWithExpense = permissions.billable.canAssociateWithExpense,
            canViewAll = permissions.projects.canAssociateWithExpense
        )
    }
}
