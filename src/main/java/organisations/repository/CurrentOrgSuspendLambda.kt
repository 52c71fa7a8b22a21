package organisations.repository

import app.network.model.Organisation

/** Loads the organisation of the current session; null when there is none or the fetch fails. */
class CurrentOrgSuspendLambda(
    private val repository: OrganisationsRepository
) : suspend () -> Organisation? {
    override suspend fun invoke(): Organisation? = repository.getCurrentOrg()
}
