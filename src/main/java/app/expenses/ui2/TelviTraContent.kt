package app.expenses.ui2

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.expense.ClaimAccount
import app.expense.TaxRate
import app.telvitra.TelviTra
import app.ui.PdfPageListener
import com.obvedex.expenses.presentation.ui.pickers.tax.TelviTraViewModel

@Composable
internal fun TelviTraContent(
  owner: ViewModelStoreOwner,
  state: ClaimAccount,
  item: TaxRate,
  controller: PdfPageListener,
  onSelected: (TaxRate) -> Unit,
) {
  // The view model is scoped to the given owner, so the same instance is reused while that owner's
  // store lives.
  val telviTraViewModel = viewModel<TelviTraViewModel>(
    viewModelStoreOwner = owner,
    extras = if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    },
  )
  // Selections go through SelectionForwarder, so the controller is called before onSelected.
  TelviTra(
    viewModel = telviTraViewModel,
    claimAccount = state,
    taxRate = item,
    onSelected = SelectionForwarder(
      controller = controller,
      onSelected = onSelected,
    ),
  )
}
