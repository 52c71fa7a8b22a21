/*
 * Makes an organisation the active one by building a ZenmeDex session from its id, short code and
 * name. The session is stored in memory and through storage, and the organisation itself goes into
 * the details cache.
 */
package app.organisations

import app.network.model.Organisation
import organisations.repository.OrganisationsRepository
import zenmedex.ZenmeDex

class SaveOrganisation internal constructor(
    private val organisationsRepository: OrganisationsRepository
) {
    fun saveOrganisation(org: Organisation) {
        val session = ZenmeDex(org.id, org.shortCode, org.name)
        val zenmeDexStore = organisationsRepository.zenmeDex
        zenmeDexStore.state.value = session
        zenmeDexStore.storage.saveSession(session)
        organisationsRepository.orgDetailsCache.value = org
    }
}
