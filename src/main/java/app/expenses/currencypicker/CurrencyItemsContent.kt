/*
 * Renders one currency row inside a lazy list. It takes the currency at the given index and marks
 * it selected when its id equals the view state's selectedId.
 */
package app.expenses.currencypicker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.expense.Currency
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyItemClickAction
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerRow
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewState

@Composable
internal fun LazyItemScope.CurrencyItemsContent(
    items: List<Currency>,
    state: CurrencyPickerViewState,
    onSelect: (Currency) -> Unit,
    index: Int,
) {
    // An index outside the list's bounds throws IndexOutOfBoundsException.
    val item = items[index]
    CurrencyPickerRow(
        currency = item,
        isSelected = state.selectedId == item.id,
        onSelected = CurrencyItemClickAction(onSelect, item),
    )
}
