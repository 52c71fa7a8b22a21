package expenses.domain

import app.expense.ExpenseClaim
import app.expense.ResourceId
import expenses.claims2.ClaimsRepositoryImpl

/** Archives a claim (the details screen's delete), sending the claim's eTag where it has one. */
class UpdateExpense(private val repository: ClaimsRepositoryImpl) {
    suspend fun execute(id: ResourceId) {
        repository.deleteExpense(id.id, (id as? ResourceId.WithETag)?.eTag)
    }
}

/** The id the server knows the claim by. */
internal fun ExpenseClaim.serverId(): ResourceId = id
