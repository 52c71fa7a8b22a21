/*
 * Builds a callback that updates the claims state with no label selected.
 */
package expenses.claims

import com.obvedex.expenses.presentation.ui.lists.YourClaimsViewModel

fun ClearLabelAction(claimsViewModel: YourClaimsViewModel): () -> Unit = {
  claimsViewModel.updateState(ClaimsStateUpdate(claimsViewModel, null))
}
