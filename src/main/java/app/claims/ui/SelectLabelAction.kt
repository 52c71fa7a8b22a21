package app.claims.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import app.expense.LocationSearchState

class SelectLabelAction(
  private val state: ManagedActivityResultLauncher<LocationSearchState?, LocationSearchState?>,
  private val label: LocationSearchState?,
) : () -> Unit {

  /**
   * Passes the label captured when this action was built, so the picker opens on it.
   */
  override fun invoke() {
    state.launch(label)
  }

}
