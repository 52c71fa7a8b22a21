/*
 * Supplies the lazy-list item key for a position: the id of the account at that index.
 */
package app.dorlatec

import com.obvedex.expenses.domain.models.EmployeeBankAccount

internal class BankAccountAt(private val receiver: List<EmployeeBankAccount>) : (Int) -> String {
    override fun invoke(
        index: Int
    ): String {
        return receiver[index].id
    }
}
