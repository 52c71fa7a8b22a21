/*
 * Serves a cached list to the Paging library, using list indexes as keys. The first load registers
 * a weak listener, so that any change to the cache invalidates this source without the cache
 * keeping the source alive. The first load also records the list size as the total. Later loads
 * compare the list against that total and return the shared invalid result when it differs, which
 * makes Paging create a new source.
 */
package cache

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max
import kotlin.math.min

class CachePagingSource<T : Any> internal constructor(private val cache: ObservableCache<List<T>>) :
    PagingSource<Int, T>() {
    /**
     * This is -1 until the first load stores the list size; after that, each load checks against
     * it.
     */
    private val totalCount = AtomicInteger(-1)
    private val registered = java.util.concurrent.atomic.AtomicBoolean(false)

    private val listener = object : CacheListener<List<T>> {
        override fun onChanged(old: List<T>?, new: List<T>?) {
            invalidate()
        }

    }

    override val jumpingSupported: Boolean
        get() = true

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        val pageSize = state.config.pageSize
        // For example, an anchor of 30 with a page size of 20 gives a refresh key of 20.
        val refreshKey = state.anchorPosition?.let { max(0, it - pageSize / 2) }
        return refreshKey ?: 0
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        if (registered.compareAndSet(false, true)) {
            cache.listeners[cache.WeakListener(listener)] = true
        }
        val loadResult: LoadResult<Int, T>
        val count = totalCount.get()
        if (count < 0) {
            val size = cache.value?.size ?: 0
            totalCount.set(size)
            loadResult = loadRange(params, size)
        } else {
            loadResult = loadRange(params, count)
            // If a cache change invalidated this source while the page was being built, the page
            // is discarded.
            if (invalid) return PagingConstants.invalidResult as LoadResult.Invalid<Int, T>
        }
        return loadResult
    }

    @Suppress("UNCHECKED_CAST")
    private fun loadRange(params: LoadParams<Int>, total: Int): LoadResult<Int, T> {
        val key = params.key ?: 0
        val list = cache.value?.toList() ?: emptyList()
        val isPrepend = params is LoadParams.Prepend
        val loadSize = params.loadSize
        // A prepend key of 5 with a load size of 20 gives offset 0. A refresh key at or past a
        // total of 50, with a load size of 20, starts at 30.
        val offset: Int = when (params) {
            is LoadParams.Prepend -> if (key < loadSize) 0 else key - loadSize
            is LoadParams.Append -> key
            is LoadParams.Refresh -> if (key >= total) max(0, total - loadSize) else key
        }
        // A prepend close to the start only loads the items before the key
        val count = if (isPrepend && key < loadSize) key else loadSize
        var loadResult: LoadResult<Int, T>
        if (list.size != total) {
            loadResult = PagingConstants.invalidResult as LoadResult.Invalid<Int, T>
        } else {
            val page = if (list.isEmpty()) list else list.subList(offset, min(total, offset + count))
            val end = offset + page.size
            // With a total of 50, offset 40 and load size 10, the end is 50, so nextKey is null
            // and itemsAfter is 0.
            val nextKey = if (page.isNotEmpty() && page.size >= count && end < total) end else null
            val prevKey = if (offset > 0 && page.isNotEmpty()) offset else null
            loadResult = PagingSource.LoadResult.Page(page, prevKey, nextKey, offset, max(0, total - end))
        }
        return loadResult
    }
}
