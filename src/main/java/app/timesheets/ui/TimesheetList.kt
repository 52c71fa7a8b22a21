/*
 * Shows the paged timesheets in a lazy column that carries a test tag. Items are grouped under
 * section headers by start-month label through addSectionedItems, which gets the id and label
 * selectors. After the items, a footer reflects the append load state: a spinner while the next
 * page loads, or a retry button after it fails.
 */
package app.timesheets.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.ui.unit.Dp
import app.ui.effects.rememberScrollShadow
import app.ui.SmallSectionTitle
import app.domain.model.Timesheet
import app.refresh.addSectionedItems

@Composable
fun TimesheetList(
    editable: Boolean,
    lazyItems: LazyPagingItems<Timesheet>,
    state: LazyListState = rememberLazyListState(),
    onTimesheetClick: (Timesheet) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.semantics(properties = TimesheetListSemantics),
        contentPadding = PaddingValues(bottom = 16.dp),
        state = state,
    ) {
        // A null entry, such as a placeholder not yet loaded, renders nothing. Each section
        // header's elevation comes from rememberScrollShadow keyed on its label and the list
        // state.
        addSectionedItems(lazyItems, TimesheetIdSelector, { timesheet ->
            if (timesheet != null) {
                TimesheetItem(
                    editable = editable,
                    timesheet = timesheet,
                    onClick = { onTimesheetClick(timesheet) },
                )
            }
        }, TimesheetLabelSelector, { label, _ ->
            SmallSectionTitle(elevation = rememberScrollShadow(label, state).value) {
                Text(label)
            }
        })
        // Footer item while the next page is loading or after it failed to load
        if (lazyItems.loadState.append is LoadState.Loading) {
            item { CircularProgressIndicator() }
        }
        // Append holds a single load state, so at most one of these two footers is added.
        if (lazyItems.loadState.append is LoadState.Error) {
            // Tapping the footer calls retry on these paging items.
            item { ErrorItem(onRetry = LazyItemsRefreshAction(lazyItems)) }
        }
    }
}

/** The footer shown when the next page failed to load: the inline error, tapped to retry. */
@Composable
private fun ErrorItem(onRetry: () -> Unit) {
    // The whole error content sits inside the button, so tapping anywhere on it retries.
    TextButton(onClick = onRetry) { ItemComposables.itemErrorComposable() }
}
