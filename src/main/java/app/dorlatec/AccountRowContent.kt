/*
 * Renders an account's trailing switch, checked when the account is assigned; any change reports
 * the account id with the inverted flag through onToggle.
 */
package app.dorlatec

import androidx.compose.runtime.Composable
import androidx.compose.material.Switch
import com.obvedex.expenses.domain.models.EmployeeBankAccount

@Composable
internal fun AccountRowContent(
    account: EmployeeBankAccount,
    onToggle: (
        String,
        Boolean
    ) -> Unit
) {
    val onCheckedChange = ToggleSwitchAction(onToggle, account)
    Switch(checked = account.isAssignedToUser, onCheckedChange = onCheckedChange)
}
