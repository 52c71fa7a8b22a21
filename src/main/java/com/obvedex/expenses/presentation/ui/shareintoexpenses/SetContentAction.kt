/*
 * When invoked, this hands the host a bottom-sheet content whose body is ShareIntoExpensesBody,
 * built with this same view model and host.
 */
package com.obvedex.expenses.presentation.ui.shareintoexpenses

import app.ui.BottomSheetContent
import app.ui.PdfPageListener

internal class SetContentAction(
    private val host: PdfPageListener,
    private val model: ShareIntoExpensesViewModel
) : () -> Unit {

    override fun invoke() {
        host.onStateChanged(
            BottomSheetContent(null) {
                ShareIntoExpensesBody(model, host)
            }
        )
    }
}
