/*
 * Shows a currency as one text line, id then name, e.g. "USD - US Dollar".
 */
package app.expenses.currencypicker

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.expense.Currency

@Composable
internal fun CurrencyResultLabel(
    result: Currency,
) {
    Text(
        text = "${result.id} - ${result.name}",
    )
}
