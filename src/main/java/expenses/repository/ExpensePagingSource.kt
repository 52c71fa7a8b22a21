/*
 * Declares a non-suspending call that builds a Pager of contact recipients for a query string and
 * an optional page.
 */
package expenses.repository

import androidx.paging.Pager
import app.expense.Recipient
import com.obvedex.expenses.domain.exceptions.NetworkException

internal interface ExpensePagingSource {
    @Throws(NetworkException::class)
    fun pageExpensesByQuery(queryString: String, page: Int?): Pager<Int, Recipient.Contact>
}
