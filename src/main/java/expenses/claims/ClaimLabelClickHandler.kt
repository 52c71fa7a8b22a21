package expenses.claims

import app.expense.Label
import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel

/**
 * Each click builds a new ClaimsStateUpdate for the clicked label.
 */
fun ClaimLabelClickHandler(claimsViewModel: YourClaimsViewModel): (Label) -> Unit = { label ->
  claimsViewModel.updateState(ClaimsStateUpdate(claimsViewModel, label))
}
