/*
 * Maps a stored bank account entity to the app's BankAccount, copying id, name and currency code
 * and finding the AccountStatus whose value equals the stored status string.
 */
package app.banking

import app.expense.AccountStatus
import app.expense.BankAccount
import com.obvedex.expenses.data.enities.BankAccountEntity

object BankAccountMapper {
    /** A status the app does not know becomes UNKNOWN. */
    fun toBankAccount(entity: BankAccountEntity) = BankAccount(
        id = entity.id,
        name = entity.name,
        status = AccountStatus.entries.firstOrNull { it.value == entity.status } ?: AccountStatus.UNKNOWN,
        currencyCode = entity.currencyCode,
    )
}
