/*
 * Fetches organisations from the repository: a null or empty query returns getAllOrgs, and any
 * other text goes to searchOrgs as the query.
 */
package app.organisations

import app.network.model.Organisation
import organisations.repository.OrganisationsRepository

class GetOrganisations internal constructor(
    private val organisationsRepository: OrganisationsRepository
) {
    suspend fun execute(organisationIdQuery: String?): List<Organisation> {
        return if (organisationIdQuery.isNullOrEmpty()) {
            organisationsRepository.getAllOrgs()
        } else {
            organisationsRepository.searchOrgs(organisationIdQuery)
        }
    }
}
