/*
 * Pages a user's claims in one status group, using item offsets as keys. Pages come from a shared
 * in-memory cache, and the remote API is called only when the cache has no items at the requested
 * offset. A Refresh empties the cache first, so the first page always comes from the network.
 * Fetched items are mapped to ClaimOverview and added to the cache, and any failure is logged and
 * returned as LoadResult.Error.
 */
package app.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.expense.ClaimStatus2
import app.expense.ClaimOverview
import app.expense.files.EmagApi
import app.expense.mapper.ClaimOverviewMapper
import cache.ObservableCache
import errorreporting.AppSection
import errorreporting.ErrorLogger
import retrofit2.await

class AppUserClaimsPagingSource(
    private val group: ClaimStatus2,
    private val userId: String?,
    private val remoteDataSource: EmagApi,
    private val localDataSource: ObservableCache<List<ClaimOverview>>
): PagingSource<Int, ClaimOverview>() {

    /**
     * Takes the prevKey of the page closest to the anchor position, or null when there is no
     * anchor or no such page.
     */
    override fun getRefreshKey(state: PagingState<Int, ClaimOverview>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ClaimOverview> {
        if (params is LoadParams.Refresh) {
            // An empty cache makes the slice below empty, so a refresh always fetches from the
            // remote API.
            localDataSource.value = null
        }
        // Only Append carries a key, an item offset, so Refresh and Prepend both start at item 0.
        val offset: Int = if (params is LoadParams.Append) params.key else 0
        val pageSize = params.loadSize

        // For example, offset 40 with loadSize 20 gives page 2, so cache items 40 to 59 are
        // served.
        val page = offset / pageSize

        var claims = localDataSource.value ?: emptyList()

        // Takes the requested window of the cache, and a cache shorter than the offset gives an
        // empty slice that triggers a fetch; for example, 45 cached items, offset 40 and size 20
        // give items 40 to 44.
        claims = if (claims.isNotEmpty()) {
            if (claims.size > offset) {
                claims.subList(offset, minOf(claims.size, offset + pageSize))
            } else {
                emptyList()
            }
        } else {
            claims
        }

        return try {
            var isLastPage = false
            if (claims.isEmpty()) {
                val status = when (group) {
                    ClaimStatus2.Draft -> "DRAFT"
                    ClaimStatus2.InProgress -> "IN_PROGRESS"
                    ClaimStatus2.Completed -> "COMPLETED"
                }
                val response = remoteDataSource.getUserClaims(status, userId, page, pageSize).await()
                // Treats page as zero-based: with pageCount 3, page 2 is the last because 3 <= 2 +
                // 1.
                isLastPage = response.pagination.pageCount <= response.pagination.page + 1

                claims = response.items.map { data -> ClaimOverviewMapper.toOverview(data) }
                // New items are placed in front of whatever the cache already holds.
                localDataSource.value = claims + (localDataSource.value ?: emptyList())
            }

            LoadResult.Page(
                data = claims,
                prevKey = if (offset == 0) null else maxOf(0, offset - pageSize),
                nextKey = if(isLastPage) null else offset + claims.size
            )

        } catch (e: Throwable) {
            ErrorLogger.recordError(e, AppSection.Expenses)
            LoadResult.Error(e)
        }
    }
}
