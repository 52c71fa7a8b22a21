/*
 * Fetches the current user's labels in two steps: the expense config supplies the user id, then
 * the claims repository returns labels for that id, passing refresh through unchanged.
 */
package expenses.domain

import app.expense.Label
import expenses.claims2.ClaimsRepositoryImpl
import expenses.claims2.InitialDataRepository

class GetAppUserLabels(
    val repository: ClaimsRepositoryImpl,
    val labelRepository: InitialDataRepository
) {

    suspend fun getAppUserLabels(
        refresh: Boolean): List<Label> {

        val user = labelRepository.fetchExpenseConfig()
        return repository.getLabels(user.id, refresh)
    }

}
