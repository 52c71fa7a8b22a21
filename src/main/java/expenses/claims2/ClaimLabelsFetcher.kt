/*
 * Loads the organisation's folders through the legacy remote source and turns each one into a
 * Label.
 */
package expenses.claims2

import app.expense.Label
import app.expense.fromString
import retrofit2.await

internal class ClaimLabelsFetcher(
    private val repository: ClaimsRepositoryImpl,
    private val organisationId: String
) {
    suspend fun fetchLabels(): List<Label> {
        val labels = repository.legacyRemoteDataSource.getFolders(organisationId)
        // await suspends until the call finishes and throws if the call fails.
        return labels.await().items.map { Label(id = fromString(it.id), name = it.name) }
    }
}
