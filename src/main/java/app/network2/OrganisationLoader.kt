/*
 * Holds either an organisations repository or an organisations response in one untyped field, and
 * each constructor suits one method: fetchOrganisations needs the repository and count needs the
 * response.
 */
package app.network2

import app.network.model.Organisation
import cache.getOrDo
import com.obvedex.organisations.infrastructure.data.entities.OrganisationsResponseEntity
import organisations.repository.CurrentOrgSuspendLambda
import organisations.repository.OrganisationsRepository

class OrganisationLoader {

    val repository: Any

    constructor(organisationsRepository: OrganisationsRepository) {
        repository = organisationsRepository
    }

    constructor(organisations: OrganisationsResponseEntity) {
        repository = organisations
    }

    suspend fun fetchOrganisations(): Organisation? {
        // On a loader built from a response entity this cast throws, as the cast in count does on
        // one built from a repository.
        val organisationsRepository = repository as OrganisationsRepository
        return getOrDo(
            organisationsRepository.orgDetailsCache,
            CurrentOrgSuspendLambda(organisationsRepository)
        )
    }

    fun count(): Int {
        return (repository as OrganisationsResponseEntity).organisations.size
    }
}
