/*
 * Composable function object that draws PayslipsFilterToggle using the scroll flag, list state,
 * paging items and click handler it was built with.
 */
package app.payslip

import androidx.compose.foundation.lazy.LazyListState
import app.leave4.PayItem
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

class ActionRecomposer(
    private val enableScroll: Boolean,
    private val scrollState: LazyListState,
    private val stateHolder: LazyPagingItems<PayItem>,
    private val onItemClick: (PayItem) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every stored value is passed through unchanged on each recomposition.
        PayslipsFilterToggle(
            enableScroll = enableScroll,
            scrollState = scrollState,
            stateHolder = stateHolder,
            onItemClick = onItemClick,
        )
    }
}
