/*
 * Pages one user's expense claims for a Paging list, serving each page from an in-memory cache
 * first and requesting that user's expenses remotely only when the cache has nothing at that
 * offset. A refresh clears the cache, so it always fetches remote page 1; fetched items are mapped
 * and stored back into the cache. Keys are zero-based page indexes, remote page numbers start at
 * 1, and no previous key is returned, so only appends extend the list.
 */
package app.expenses.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.expense.ClaimForUserOverview
import app.expense.files.ExpensesApi
import app.expense.mapper.toUserExpense
import cache.ObservableCache
import errorreporting.AppSection
import errorreporting.ErrorLogger

class UserClaimsPagingSource(
    private val userId: String,
    private val remoteDataSource: ExpensesApi,
    private val cache: ObservableCache<List<ClaimForUserOverview>>,
) : PagingSource<Int, ClaimForUserOverview>() {

    override fun getRefreshKey(state: PagingState<Int, ClaimForUserOverview>): Int? {
        return state.anchorPosition?.let { page ->
            state.closestPageToPosition(page)?.prevKey
        }
    }

    override suspend fun load(
        params: LoadParams<Int>,
    ): LoadResult<Int, ClaimForUserOverview> {
        if (params is LoadParams.Refresh) cache.value = null
        val position = if (params is LoadParams.Append) params.key else 0
        // With loadSize 10 and append key 3, skip is 30, so the slice covers cached items 30 to
        // 39.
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
                remoteDataSource.getExpenses(userId, position2, params.loadSize).getOrThrow().items
                    .map { it.toUserExpense() }.also { items2 ->
                        cache.value = items2 + cache.value.orEmpty()
                    }
            }
            LoadResult.Page(
                data = list,
                prevKey = null,
                nextKey = if (list.size == params.loadSize) position + 1 else null,
            )
        } catch (e: Throwable) {
            ErrorLogger.recordErrorWithMessage(e, AppSection.Expenses, "Failed to load list of claims for user")
            LoadResult.Error(e)
        }
    }
}
