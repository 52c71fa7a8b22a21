package expenses.repository

import app.expense.Contact
import com.obvedex.expenses.domain.exceptions.NetworkException
import v5.q1_2

internal interface ExpensePagingSource {
    /**
     * Not a suspend function; page may be null, queryString may not.
     */
    @Throws(NetworkException::class)
    fun pageExpensesByQuery(queryString: String, page: Int?): q1_2<Int, Contact>
}
