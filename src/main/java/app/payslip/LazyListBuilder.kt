/*
 * Builds the payslip lazy list as a content block. It adds a title row first, then the paged
 * payslips grouped into sections, then one trailing row picked from the paging refresh state.
 */
package app.payslip

import app.leave4.PayItem
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import app.refresh.addSectionedItems
import androidx.paging.compose.LazyPagingItems

class LazyListBuilder(
    private val stateHolder: LazyPagingItems<PayItem>,
    private val onItemClick: (PayItem) -> Unit,
    private val scrollState: LazyListState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item(content = PayScreenLambdas.titleLambda)
            // PayslipLabelSelector supplies each item's key and PayslipDateFormatter each
            // section's key. Every section header receives the shared scroll state.
            addSectionedItems(
                items = stateHolder,
                key = PayslipLabelSelector,
                content = { payslip -> PayslipSectionItems(onItemClick)(this, payslip) },
                sectionKey = PayslipDateFormatter,
                sectionHeader = { key, payslip -> PayslipSectionContent(scrollState)(this, key, payslip) },
            )
            // Both checks read the same refresh state, which cannot be Loading and Error at once,
            // so at most one trailing row is added. When the refresh is not loading, no spinner
            // row appears.
            if (stateHolder.loadState.refresh is LoadState.Loading) {
                item(content = PayScreenLambdas.pagingColumnLambda)
            }
            if (stateHolder.loadState.refresh is LoadState.Error) {
                item { SessionStatusItem(stateHolder)(this) }
            }
        }
    }
}
