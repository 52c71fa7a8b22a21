/*
 * Shows the tax rate picker for an account, with the current rate preselected. Its
 * TaxRatePickerViewModel is scoped to the given owner, so the same instance is returned while that
 * owner lives. Each selection runs through SelectionForwarder.
 */
package app.expenses.ui2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.expense.ClaimAccount
import app.expense.TaxRate
import app.telvitra.TaxRatePicker
import app.ui.PdfPageListener
import com.obvedex.expenses.presentation.ui.pickers.tax.TaxRatePickerViewModel

@Composable
internal fun TaxRatePickerContent(
  activity: ViewModelStoreOwner,
  account: ClaimAccount?,
  taxRate: TaxRate?,
  itemSelectedDismiss: PdfPageListener,
  onChanged: (TaxRate) -> Unit,
) {
  val taxRatePickerViewModel = viewModel<TaxRatePickerViewModel>(
    viewModelStoreOwner = activity,
    extras = if (activity is HasDefaultViewModelProviderFactory) {
      activity.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    },
  )
  // Selections go through SelectionForwarder, so the sheet is dismissed before onChanged.
  TaxRatePicker(
    model = taxRatePickerViewModel,
    account = account,
    selectedRate = taxRate,
    onClick = SelectionForwarder(
      controller = itemSelectedDismiss,
      onSelected = onChanged,
    ),
  )
}
