/*
 * Function object that triggers a refresh of the paging items when invoked.
 */
package app.payslip

import app.leave4.PayItem
import androidx.paging.compose.LazyPagingItems

class RefreshAction(
    private val stateHolder: LazyPagingItems<PayItem>,
) : () -> Unit {
    override fun invoke() {
        stateHolder.refresh()
    }
}
