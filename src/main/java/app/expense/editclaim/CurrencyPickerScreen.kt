/*
 * Navigation destination that shows the currency picker, seeds it with the currency id from the
 * route arguments, and passes the chosen currency back to the edit-claim view model through
 * CurrencySelectedHandler.
 */
package app.expense.editclaim

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerScreen as CurrencyPicker
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel

internal class CurrencyPickerScreen(private val viewModel: EditExpenseClaimViewModel) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Null when the entry has no arguments or no such key, and the picker then receives null.
        val selectedCurrencyId = entry.arguments?.getString("selectedCurrencyId")
        // The picker's view model comes from the current ViewModelStoreOwner through its Hilt
        // factory.
        val currencyViewModel: CurrencyPickerViewModel = hiltViewModel()
        // A new CurrencySelectedHandler is built on each composition, always bound to the same
        // edit-claim view model.
        CurrencyPicker(
            model = currencyViewModel,
            selectedCurrencyId = selectedCurrencyId,
            onCurrencySelected = CurrencySelectedHandler(viewModel)::invoke,
        )
    }
}
