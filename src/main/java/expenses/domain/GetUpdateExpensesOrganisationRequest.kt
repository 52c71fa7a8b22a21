package expenses.domain

import app.expense.LockDates
import com.obvedex.expenses.domain.exceptions.NetworkException
import expenses.claims2.InitialDataRepository
import expenses.repository.UserProfileSource
import java.text.ParseException

class GetUpdateExpensesOrganisationRequest(
    repository: InitialDataRepository,
) {
    private val repository: UserProfileSource = repository

    /**
     * Network and parse failures are passed straight to the caller.
     */
    @Throws(NetworkException::class, ParseException::class)
    suspend fun fetch(): LockDates {
        return repository.fetchUserDetails()
    }
}
