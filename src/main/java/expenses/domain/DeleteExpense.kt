/*
 * Takes an expense's resource id and hands its id and eTag to the approvals repository.
 */
package expenses.domain

import app.expense.ResourceId
import expenses.claims2.ClaimApprovalsRepository

internal class DeleteExpense(
    private val expenseApi: ClaimApprovalsRepository
) {

    suspend fun delete(resourceId: ResourceId) {
        // Only ids that carry an eTag are accepted; any other ResourceId throws
        // IllegalStateException before the repository is called.
        val id = when (resourceId) {
            is ResourceId.WithETag -> Pair(resourceId.id, resourceId.eTag)
            else -> error("Expense does not have eTag")
        }
        expenseApi.approveExpense(id.first, id.second)
    }
}
