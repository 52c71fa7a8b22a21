/*
 * Wraps a contacts paging factory as a callable that turns a name query into a flow of contact
 * pages, always passing null as the paging call's second argument.
 */
package expenses.domain

import androidx.paging.PagingData
import app.expense.Recipient
import expenses.claims2.ContactsPagingFactory
import kotlinx.coroutines.flow.Flow
import expenses.repository.ExpensePagingSource

internal class ExpensePermissionsSource(
    source: ContactsPagingFactory,
) {
    /**
     * Only the ExpensePagingSource calls are reached through this field.
     */
    private val source: ExpensePagingSource = source

    /** The organisation's contacts whose name holds [query], page by page. */
    operator fun invoke(query: String): Flow<PagingData<Recipient.Contact>> = source.pageExpensesByQuery(query, null).flow
}
