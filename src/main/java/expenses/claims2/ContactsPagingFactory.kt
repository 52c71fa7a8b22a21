package expenses.claims2

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.data.paging.ContactsRemoteMediator
import app.expense.Contact
import app.expense.files.EmagApi
import cache.CacheManager
import cache.CachePagingSource
import cache.ObservableCache
import expenses.repository.ExpensePagingSource

internal class ContactsPagingFactory(
    private val remoteDataSource: EmagApi,
    cacheManager: CacheManager
) : ExpensePagingSource {

    private val contactsCache: ObservableCache<List<Contact>> =
        cacheManager.getOrCreate("cache-contacts")

    override fun pageExpensesByQuery(query: String, pageSize: Int?): Pager<Int, Contact> {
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
                cache = contactsCache,
            ),
            pagingSourceFactory = { CachePagingSource(contactsCache) }
        )
    }
}
