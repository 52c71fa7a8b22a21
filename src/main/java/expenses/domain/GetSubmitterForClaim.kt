package expenses.domain

import app.expense.User
import expenses.claims2.ClaimsRepositoryImpl

class GetSubmitterForClaim(
    val repository: ClaimsRepositoryImpl
) {

    /**
     * Reads the claim [submitterId] (again from the server when [awaitingApproval]) and returns its user.
     */
    suspend fun getSubmitter(submitterId: String,awaitingApproval: Boolean): User {
        return repository.get(submitterId, awaitingApproval).user
    }
}
