/*
 * Wraps a tax-rate callback so the listener's onRetry(null) runs before the chosen rate is passed
 * on.
 */
package app.expenses.ui2

import app.expense.TaxRate
import app.ui.PdfPageListener

internal class SelectionForwarder(
  private val controller: PdfPageListener,
  private val onSelected: (TaxRate) -> Unit,
) : (TaxRate) -> Unit {
  override fun invoke(taxRate: TaxRate) {
    controller.onRetry(null)
    onSelected(taxRate)
  }
}
