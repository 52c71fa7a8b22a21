/*
 * Finds one bank account by id in the list that fetchUserAvatar returns, throwing
 * IllegalAccessException when nothing matches.
 */
package expenses.domain

import app.expense.BankAccount
import expenses.claims2.InitialDataRepository
import java.lang.IllegalAccessException

class GetBankAccount(
    val bankAccountRepository: InitialDataRepository
) {
    suspend fun getBankAccount(bankAccountId: String): BankAccount {

        val user = bankAccountRepository.fetchUserAvatar()

        // If ids repeat, the first match wins; an empty list always reaches the throw.
        return user.firstOrNull { it.id == bankAccountId }
            ?: throw  IllegalAccessException("User has no bank account available with id: $bankAccountId")
    }

}
