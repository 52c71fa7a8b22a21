/*
 * Pages claims awaiting approval for a Paging list, serving each page from an in-memory cache
 * first and calling the remote approvals endpoint only when the cache has nothing at that offset.
 * A refresh empties the cache, so it always fetches remote page 1; fetched items are mapped and
 * written back into the cache. Keys are zero-based page indexes, while remote page numbers start
 * at 1.
 */
package app.expenses.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.expense.ClaimForApprovalOverview
import app.expense.files.ExpensesApi
import app.expense.mapper.toApprovalExpense
import cache.ObservableCache

class TeamClaimsPagingSource(
    private val remoteDataSource: ExpensesApi,
    private val cache: ObservableCache<List<ClaimForApprovalOverview>>,
) : PagingSource<Int, ClaimForApprovalOverview>() {

    override fun getRefreshKey(state: PagingState<Int, ClaimForApprovalOverview>): Int? {
        return state.anchorPosition?.let { page ->
            state.closestPageToPosition(page)?.prevKey
        }
    }

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, ClaimForApprovalOverview> {
        if (params is LoadParams.Refresh) cache.value = null
        val position = if (params is LoadParams.Append) params.key else 0
        // With loadSize 20 and append key 2, skip is 40: a cache of 50 items yields items 40 to
        // 49, while a cache of 40 or fewer gives an empty slice and a remote fetch of page 3.
        val skip = position * params.loadSize
        val items = cache.value.orEmpty()
        val cachedItems = if (items.isNotEmpty()) {
            if (items.size > skip) {
                items.subList(skip, minOf(items.size, skip + params.loadSize))
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
        return try {
            val list = cachedItems.ifEmpty {
                // Remote pages are numbered from 1.
                val position2 = if (params is LoadParams.Append) position + 1 else 1
                remoteDataSource.getApprovals(position2, params.loadSize).getOrThrow().items
                    .map { it.toApprovalExpense() }.also { items2 ->
                        cache.value = items2 + cache.value.orEmpty()
                    }
            }
            LoadResult.Page(
                data = list,
                prevKey = if (position == 0) null else position - 1,
                nextKey = if (list.size == params.loadSize) position + 1 else null,
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
