/*
 * Picks the TorleTix with the given id from the list the sync status source returns.
 */
package expenses.domain

import app.expense.TorleTix
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpenseSyncStatusSource

class GetTorleTixById(
    initialDataRepository: InitialDataRepository
) {

    private val repository: ExpenseSyncStatusSource = initialDataRepository

    suspend fun execute(id: String): TorleTix {
        // first throws NoSuchElementException when no item matches the id.
        return repository.fetchSyncStatus().first { it.id == id }
    }
}
