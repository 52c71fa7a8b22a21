/*
 * Returns the submitters fetched with the access token, sorted so the expense config's user comes
 * first and the rest follow by display name.
 */
package expenses.domain

import app.expense.Submitter
import expenses.claims2.InitialDataRepository
import expenses.claims2.SubmitterRepository

class GetSubmitters(
    val submitterSource : SubmitterRepository,
    val labelRepository: InitialDataRepository
) {

    suspend fun getSubmitters(accessToken: String): List<Submitter> {

        // Fetched first because SubmitterOrder ranks submitters against this user's id.
        val appUser = labelRepository.fetchExpenseConfig()

        val submitters = submitterSource.getSubmitters(accessToken)

        return submitters.sortedWith(SubmitterComparator(SubmitterOrder(appUser)))
    }
}
