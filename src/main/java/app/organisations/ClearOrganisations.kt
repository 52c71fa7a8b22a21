/*
 * Undoes what SaveOrganisation sets: the in-memory session state, the persisted session and both
 * organisation caches are all set to null.
 */
package app.organisations

import organisations.repository.OrganisationsRepository

class ClearOrganisations internal constructor(
    private val organisationsRepository: OrganisationsRepository
) {
    suspend fun execute() {
        // Resets the active session and the stored organisation data
        val zenmeDexStore = organisationsRepository.zenmeDex
        zenmeDexStore.state.value = null
        zenmeDexStore.storage.saveSession(null)
        organisationsRepository.orgsCache.value = null
        organisationsRepository.orgDetailsCache.value = null
    }
}
