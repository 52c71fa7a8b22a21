package app.payslips

import app.data.PayslipApi
import app.network2.OrganisationLoader

/**
 * This holds the organisation loader that CurrentOrganisationIdFetch reads through its source.
 */
class GetPayslips (
    val settings: PayslipApi,
    val organisationRepository: OrganisationLoader,
) {

}
