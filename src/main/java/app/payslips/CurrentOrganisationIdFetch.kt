/*
 * Returns the id of the organisation fetched through the given GetPayslips' repository, throwing
 * IllegalStateException when that fetch yields null.
 */
package app.payslips

class CurrentOrganisationIdFetch (
    private val source: GetPayslips
) {
    suspend operator fun invoke(): String {
        val org = source.organisationRepository.fetchOrganisations()
        return org?.id ?: error("There is no currently selected Organisation")
    }
}
