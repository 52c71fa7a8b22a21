/*
 * Builds Pagers of contacts for a query. A remote mediator fetches pages from the API into a
 * contacts cache, and the paging source reads from that same cache.
 */
package expenses.claims2

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.data.paging.ContactsRemoteMediator
import app.expense.Recipient.Contact
import app.expense.files.EmagApi
import cache.CacheManager
import cache.CachePagingSource
import cache.ObservableCache
import expenses.repository.ExpensePagingSource

internal class ContactsPagingFactory(
    private val remoteDataSource: EmagApi,
    cacheManager: CacheManager
) : ExpensePagingSource {

    /**
     * One cache under the key cache-contacts backs every Pager made here, whatever the query.
     */
    private val contactsCache: ObservableCache<List<Contact>> =
        cacheManager.getOrCreate("cache-contacts")

    @OptIn(ExperimentalPagingApi::class)
    override fun pageExpensesByQuery(query: String, pageSize: Int?): Pager<Int, Contact> {
        // With a null pageSize, pages hold 25 items. The first load is always 50, so pageSize 10
        // gives 50 items first, then pages of 10.
        val actualPageSize = pageSize ?: 25
        return Pager(
            config = PagingConfig(
                pageSize = actualPageSize,
                enablePlaceholders = false,
                prefetchDistance = actualPageSize,
                initialLoadSize = 50
            ),
            remoteMediator = ContactsRemoteMediator(
                query = query,
                remoteDataSource = remoteDataSource,
                localDataSource = contactsCache,
            ),
            pagingSourceFactory = { CachePagingSource(contactsCache) }
        )
    }
}
