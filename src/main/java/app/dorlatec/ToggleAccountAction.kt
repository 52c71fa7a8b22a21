/*
 * Row click handler: reports the account id with its assignment inverted, so an assigned account
 * requests false.
 */
package app.dorlatec

import com.obvedex.expenses.domain.models.EmployeeBankAccount

internal class ToggleAccountAction(
    private val onToggle: (
        String,
        Boolean
    ) -> Unit, private val account: EmployeeBankAccount
) : () -> Unit {
    override fun invoke() {
        onToggle(account.id, !account.isAssignedToUser)
    }
}
