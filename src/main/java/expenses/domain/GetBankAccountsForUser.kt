package expenses.domain

import com.obvedex.expenses.domain.models.EmployeeBankAccount
import expenses.repository.BankAccountsRepository

/**
 * GetBankAccountsForUser is the class responsible for getting a list of bank accounts that exists for a specific user id.
 *
 * @param repository BankAccountsRepository used for getting bank accounts for the employee
 */
class GetBankAccountsForUser(private val repository: BankAccountsRepository) {

    /**
     * invoke is a function within the [GetBankAccountsForUser] class that allows the caller to fetch a list of [EmployeeBankAccount] using the bank accounts repository
     *
     * @param userId id of the user whose bank accounts are fetched
     */
    suspend operator fun invoke(userId: String): Result<List<EmployeeBankAccount>> {
        // Returns the repository's Result unchanged, so callers handle its failure case; nothing
        // is caught or mapped here.
        return repository.getEmployeeBankAccounts(
            employeeId = userId
        )
    }
}
