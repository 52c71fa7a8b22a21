/*
 * Fetches a claim account summary by id through the ExpensesDataSource view of the supplied
 * repository. A null result becomes an IllegalAccessException that names the id.
 */
package expenses.domain

import app.expense.ClaimAccount
import expenses.claims2.InitialDataRepository
import com.obvedex.expenses.domain.exceptions.NetworkException
import expenses.repository.ExpensesDataSource

class GetClaimAccount(initialDataRepository: InitialDataRepository) {

    private val repository: ExpensesDataSource = initialDataRepository

    /**
     * A null summary means no account exists for that id, so the caller gets an exception instead
     * of a nullable value.
     */
    @Throws(NetworkException::class, IllegalAccessException::class)
    suspend operator fun invoke(id: String): ClaimAccount = repository.fetchExpenseSummary(id)
        ?: throw IllegalAccessException("User has no claim account available with id: $id")
}
