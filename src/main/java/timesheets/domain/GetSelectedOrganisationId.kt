/*
 * Returns the selected organisation's id through the loader held by a GetPaginatedTimesheets,
 * throwing when none is selected.
 */
package timesheets.domain

class GetSelectedOrganisationId(
    private val deps: GetPaginatedTimesheets
)  {
    
    suspend operator fun invoke(): String {
        return deps.api.fetchOrganisations()?.id
            ?: throw IllegalStateException("There is no currently selected Organisation")
    }
}
