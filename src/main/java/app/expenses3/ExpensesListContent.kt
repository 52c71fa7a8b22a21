/*
 * Renders the claims awaiting approval as a sectioned lazy list, then adds status rows picked from
 * the pager's load states. addSectionedItems receives the pager, ClaimKeySelector,
 * claimSectionItems(store) and ClaimDateSelector, and each section header is drawn by
 * PaginatedSectionsContent. The list scrolls with the scroll state held in TeamExpensesState, the
 * same one the headers read. It also clears the shared pull-to-refresh flag.
 */
package app.expenses3

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.refresh.addSectionedItems
import app.expenses2.ClaimDetailsContract
import app.expense.ClaimForApprovalOverview

@Composable
internal fun ExpensesListContent(
    pager: LazyPagingItems<ClaimForApprovalOverview>,
    store: ManagedActivityResultLauncher<ClaimDetailsContract.Params, ClaimDetailsContract.ClaimDetailsResult>,
    state: TeamExpensesState,
    refreshing: MutableState<Boolean>
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().testTag("expenses-for-approval-list"),
        state = state.scrollState,
        contentPadding = PaddingValues(vertical = 8.dp)
    ) {

        addSectionedItems(
            pager,
            ClaimKeySelector,
            claimSectionItems(store),
            ClaimDateSelector,
            { sectionKey, _ ->
                PaginatedSectionsContent(
                    state = state,
                    sectionKey = sectionKey
                )
            },
        )

        // Stops the pull-to-refresh indicator once the refresh load leaves Loading, whether it
        // ended in success or error. TeamExpensesScreen sets the flag to true in onRefresh.
        if (pager.loadState.refresh !is LoadState.Loading) {
            refreshing.value = false
        }

        // A footer spinner with a fixed key appears while the next page loads below the items
        // already shown.
        if (pager.loadState.append is LoadState.Loading) {
            item(key = "load-more", content = ExpenseListComposables.loadingComposable)
        }


        // A failed page append keeps the loaded items and adds a retry row under them.
        if (pager.loadState.append is LoadState.Error) {
            item(key = "load-more-failed") {
                LoadMoreFailedContent(pager)
            }
        }

        // The full-list spinner appears only when nothing is loaded yet. A refresh over existing
        // items keeps those items in place.
        if (pager.itemCount == 0 && pager.loadState.refresh is LoadState.Loading) {
            item(key = "loading", content = ExpenseListComposables.loadingComposable)
        }

        // A refresh error shows this retry widget only when the list is empty. With items present,
        // no row is added for that error.
        if (pager.itemCount == 0 && pager.loadState.refresh is LoadState.Error) {
            item(key = "loading-failed", content = {
                LoadFailedContent(pager = pager)
            })
        }

        // The empty view needs all three conditions. For example, a finished refresh with zero
        // items but more pages to append shows nothing yet.
        if (pager.loadState.refresh is LoadState.NotLoading && pager.loadState.append.endOfPaginationReached && pager.itemCount == 0) {
            item(key = "empty-view", content = ExpenseListComposables.emptyStateItemComposable)
        }
    }
}
