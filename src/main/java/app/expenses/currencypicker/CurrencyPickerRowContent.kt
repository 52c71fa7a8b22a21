/*
 * Private composable that passes a currency, its selected flag and a click callback straight to
 * CurrencyPickerRow.
 */
package app.expenses.currencypicker

import androidx.compose.runtime.Composable
import app.expense.Currency
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerRow

@Composable
private fun CurrencyPickerRowContent(
    item: Currency,
    selected: Boolean,
    onClick: () -> Unit,
) {
    CurrencyPickerRow(
        currency = item,
        isSelected = selected,
        onSelected = onClick,
    )
}
