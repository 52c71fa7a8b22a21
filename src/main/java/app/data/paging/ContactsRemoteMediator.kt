/*
 * Loads contact search results for one query from the remote API into a shared observable cache. A
 * refresh replaces the cache with the first page. An append asks for the page numbered by how many
 * pages Paging already holds and merges the results into the cache with repeats removed. Prepend
 * is never fetched and reports the end at once, and errors are logged and returned as
 * MediatorResult.Error.
 */
package app.data.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.MediatorResult
import app.expense.Recipient.Contact
import app.expense.mapper.toContactModel
import app.expense.files.EmagApi
import cache.ObservableCache
import errorreporting.AppSection
import errorreporting.ErrorLogger

@OptIn(ExperimentalPagingApi::class)
class ContactsRemoteMediator(
    private val query: String?,
    private val remoteDataSource: EmagApi,
    private val localDataSource: ObservableCache<List<Contact>>
): RemoteMediator<Int, Contact>() {

    override suspend fun load(loadType: LoadType, state: PagingState<Int, Contact>): MediatorResult {

        return when (loadType) {
            LoadType.REFRESH, LoadType.APPEND -> loadData(loadType, state)
            LoadType.PREPEND -> MediatorResult.Success(endOfPaginationReached = true)
        }
    }

    suspend fun loadData(
        loadType: LoadType,
        state: PagingState<Int, Contact>
    ): MediatorResult {

        return try {

            val pageSize = when (loadType) {
                LoadType.REFRESH -> {
                    state.config.initialLoadSize
                }
                LoadType.PREPEND -> { state.config.pageSize }
                LoadType.APPEND -> { state.config.pageSize }
            }

            // Appends number pages by state.pages.size, so with 2 pages loaded the request is for
            // page 2.
            val currentPage = when (loadType) {
                LoadType.REFRESH -> 0
                LoadType.PREPEND -> { state.pages.size }
                LoadType.APPEND -> {
                    state.pages.size
                }
            }

            val searchContactsResult = remoteDataSource.searchContacts(
                searchQuery = query,
                page = currentPage,
                pageSize = pageSize
            )

            val contacts = searchContactsResult.items.map { data -> data.toContactModel() }

            val currentResults =
                if (loadType == LoadType.REFRESH) contacts
                else ((localDataSource.value ?: emptyList()) + contacts).distinct()

            // A page shorter than requested ends pagination; for example, 15 contacts for a size
            // of 20.
            val endOfPaginationReached = pageSize > contacts.size
            localDataSource.value = currentResults

            MediatorResult.Success(endOfPaginationReached = endOfPaginationReached)

        } catch (e: Throwable) {
            ErrorLogger.recordError(e, AppSection.Expenses)
            MediatorResult.Error(e)
        }
    }
}
