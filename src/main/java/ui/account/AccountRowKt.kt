/*
 * Shows one expense account as a switch row titled by code and name, for example "400 -
 * Advertising", with a localized label for its account class. Clicking the row or the switch
 * reports the toggled state through onCheckChanged. The caller owns checked and must pass the new
 * value back before the row changes. Here, enabled only decides whether the divider is drawn.
 */
package ui.account

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.expense.AccountClass
import app.expense.ExpenseAccount
import androidx.compose.material.Switch as SwitchRow
import app.ui.SheetBody as sheetBody
import com.obvedex.payday.R

@Composable
fun accountRow(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    account: ExpenseAccount,
    checked: Boolean,
    onCheckChanged: (Boolean) -> Unit,
) {
    // When enabled, a divider line is drawn along the bottom of the row.
    val rowModifier = if (enabled) modifier.lineModifier() else modifier
    // Keying on checked rebuilds the lambda when the state flips, so a click always sends the
    // opposite of the current value, for example false becomes true. Without that key, the lambda
    // would keep sending a stale value.
    val onClick = remember(onCheckChanged, checked) { { onCheckChanged(!checked) } }
    sheetBody(
        rowModifier.clickable(onClick = onClick),
        { Text("${account.code} - ${account.name}") },
        null,
        { SwitchRow(checked = checked, onCheckedChange = onCheckChanged) },
        {
            // The label is looked up from the current context's resources, so it follows the
            // active locale and configuration.
            val resources = LocalContext.current.resources
            // The when has no else branch, so every AccountClass value needs a string here and any
            // new value must be mapped before this compiles.
            val label = resources.getString(
                when (account.type) {
                    AccountClass.BANK -> R.string.account_type_bank
                    AccountClass.CURRENT -> R.string.account_type_current
                    AccountClass.CURRLIAB -> R.string.account_type_currliab
                    AccountClass.DEPRECIATN -> R.string.account_type_depreciatn
                    AccountClass.DIRECTCOSTS -> R.string.account_type_directcosts
                    AccountClass.EQUITY -> R.string.account_type_equity
                    AccountClass.EXPENSE -> R.string.account_type_expense
                    AccountClass.FIXED -> R.string.account_type_fixed
                    AccountClass.INVENTORY -> R.string.account_type_inventory
                    AccountClass.LIABILITY -> R.string.account_type_liability
                    AccountClass.NONCURRENT -> R.string.account_type_noncurrent
                    AccountClass.OTHERINCOME -> R.string.account_type_otherincome
                    AccountClass.OVERHEADS -> R.string.account_type_overheads
                    AccountClass.PREPAYMENT -> R.string.account_type_prepayment
                    AccountClass.REVENUE -> R.string.account_type_revenue
                    AccountClass.SALES -> R.string.account_type_sales
                    AccountClass.TERMLIAB -> R.string.account_type_termliab
                }
            )
            Text(label)
        },
    )
}
