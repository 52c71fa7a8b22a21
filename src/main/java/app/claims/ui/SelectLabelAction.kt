/*
 * Callback that starts the given result launcher with the stored label as its input, which may be
 * null.
 */
package app.claims.ui

import androidx.activity.compose.ManagedActivityResultLauncher
import app.expense.Label

class SelectLabelAction(
  private val state: ManagedActivityResultLauncher<Label?, Label?>,
  private val label: Label?,
) : () -> Unit {

  override fun invoke() {
    state.launch(label)
  }

}
