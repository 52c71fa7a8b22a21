package app.network2

import cache.getOrDo
import organisations.repository.CurrentOrgSuspendLambda
import organisations.repository.OrganisationsRepository

class OrganisationLoader {

    /**
     * Holds whichever type the constructor received; each method casts to the type it needs, so
     * calling the other method throws ClassCastException.
     */
    val repository: Any

    constructor(organisationsRepository: OrganisationsRepository) {
        repository = organisationsRepository
    }

    constructor(organisations: OrganisationList) {
        repository = organisations
    }

    suspend fun fetchOrganisations(): Any? {
        val organisationsRepository = repository as OrganisationsRepository
        return getOrDo(
            organisationsRepository.orgDetailsCache,
            CurrentOrgSuspendLambda(organisationsRepository, null)
        )
    }

    fun count(): Int {
        return (repository as OrganisationList).organisations.size
    }
}
