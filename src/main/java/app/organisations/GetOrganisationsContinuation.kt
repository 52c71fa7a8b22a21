package app.organisations

import app.network.model.Organisation

/** Loads the organisations matching searchTerm, or every organisation when it is null or empty. */
class GetOrganisationsContinuation(
    private val searchTerm: String? = null,
    private val repository: GetOrganisations
) : suspend () -> List<Organisation> {
    override suspend fun invoke(): List<Organisation> = repository.execute(searchTerm)
}
