/*
 * Shows an account's name as the row text, falling back to a dash when the name is null.
 */
package app.dorlatec

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.obvedex.expenses.domain.models.EmployeeBankAccount

@Composable
internal fun AccountLabelContent(account: EmployeeBankAccount) {
    Text(text = account.name ?: "-")
}
