/*
 * Wraps a selection callback so that each pick first calls onRetry(null) on the sheet state, then
 * reports the item.
 */
package app.expenses.ui2

import app.expense.TorleTixValue
import app.ui.PdfPageListener

internal class ItemSelectedHandler(
    private val sheetState: PdfPageListener,
    private val onSelected: (TorleTixValue?) -> Unit
) : Function1<TorleTixValue, Unit> {

    override fun invoke(item: TorleTixValue) {
        sheetState.onRetry(null)
        onSelected(item)
    }
}
