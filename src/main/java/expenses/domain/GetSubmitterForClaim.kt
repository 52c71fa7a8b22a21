package expenses.domain

import app.expense.User
import expenses.claims2.ClaimsRepositoryImpl

class GetSubmitterForClaim(
    val repository: ClaimsRepositoryImpl
) {

    /**
     * Calls setExpenseFlag with both arguments and returns only its user field.
     */
    suspend fun getSubmitter(submitterId: String,awaitingApproval: Boolean): User {
        return repository.setExpenseFlag(submitterId,awaitingApproval).user
    }
}
