package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPicker
import com.obvedex.expenses.presentation.ui.pickers.currency.CurrencyPickerViewModel

private class CurrencyPickerScreen(private val viewModel: EditExpenseClaimViewModel) :
    Function4<s0.o_2, s5.h_2, q1.j_2, Int, Unit> {
    override operator fun invoke(
        scope: s0.o_2,
        entry: s5.h_2,
        composer: q1.j_2,
        load: Int,
    ) {
        // Null when there are no arguments or no selectedCurrencyId key; the picker then gets
        // null.
        val selectedCurrencyId = entry.b()?.getString("selectedCurrencyId")
        // Obtains the picker's view model from the current ViewModelStoreOwner
        composer.e(1890788296)
        // Throws IllegalStateException when no owner is available, so the picker is never built
        // without one.
        val owner = q5.a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = m5.a_2.a(owner, composer)
        composer.e(1729797275)
        // Owners that are not androidx.lifecycle.j_2 fall back to p5.a_2.a_3.b for extras.
        val extras = if (owner is androidx.lifecycle.j_2) owner.defaultViewModelCreationExtras else p5.a_2.a_3.b
        val currencyViewModel: CurrencyPickerViewModel =
            q5.b_2.a(CurrencyPickerViewModel::class.java, owner, null, factory, extras, composer) as CurrencyPickerViewModel
        composer.G()
        composer.G()
        CurrencyPicker(
            viewModel = currencyViewModel,
            selectedCurrencyId = selectedCurrencyId,
            onCurrencySelected = CurrencySelectedHandler(viewModel),
            false,
            composer,
            8,
            8
        )
    }
}
