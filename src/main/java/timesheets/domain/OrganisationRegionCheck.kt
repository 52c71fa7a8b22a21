package timesheets.domain

import app.error.StaticThrowable
import app.network.model.CountryCode
import app.network2.OrganisationLoader

/** Whether the selected organisation is in a region where a timesheet goes to approvers the user picks. */
class OrganisationRegionCheck(private val api: OrganisationLoader) {
    suspend operator fun invoke(): Boolean {
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        return organisation.country == CountryCode.NZ || organisation.country == CountryCode.AUS
    }
}
