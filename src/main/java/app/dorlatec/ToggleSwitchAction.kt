/*
 * Switch change handler: ignores the switch's checked value and reports the account id with its
 * current assignment inverted.
 */
package app.dorlatec

import com.obvedex.expenses.domain.models.EmployeeBankAccount

internal class ToggleSwitchAction(
    private val onToggle: (
        String,
        Boolean
    ) -> Unit, private val account: EmployeeBankAccount
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onToggle(account.id, !account.isAssignedToUser)
    }
}
