/*
 * Returns the LockDates from the profile source's fetchUserDetails unchanged, and @Throws exposes
 * its NetworkException and ParseException to Java callers.
 */
package expenses.domain

import app.expense.LockDates
import com.obvedex.expenses.domain.exceptions.NetworkException
import expenses.repository.UserProfileSource
import java.text.ParseException

internal class GetUpdateExpensesOrganisationRequest(
    private val repository: UserProfileSource,
) {
    @Throws(NetworkException::class, ParseException::class)
    suspend fun fetch(): LockDates {
        return repository.fetchUserDetails()
    }
}
