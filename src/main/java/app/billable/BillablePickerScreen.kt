/*
 * Captures the search text, load state, callbacks, modifier and scroll state when it is created.
 * When invoked as a composable, it passes them unchanged to BillableContent.
 */
package app.billable

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.async.AsyncState
import app.expense.Billable

/**
 * Composes the billable picker content with the captured arguments.
 */
class BillablePickerScreen(
    private val searchQuery: String,
    private val viewState: AsyncState<BillablePickerViewContent>,
    private val onSelect: (Billable) -> Unit,
    private val onRetry: () -> Unit,
    private val modifier: Modifier,
    private val lazyListState: LazyListState,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The list state comes from whoever creates this object, so that caller owns the scroll
        // position.
        BillableContent(
            searchQuery = searchQuery,
            loadState = viewState,
            onSelect = onSelect,
            onRetry = onRetry,
            modifier = modifier,
            listState = lazyListState,
        )
    }
}
