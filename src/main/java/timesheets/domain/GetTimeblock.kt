package timesheets.domain

import app.data.TimesheetsRepository
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network2.OrganisationLoader
import java.util.Date

class GetTimeblock(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository,
) {
    /**
     * The organisation is fetched on every call. A null organisation or any repository exception
     * comes back as a failed Result instead of being thrown.
     */
    suspend fun fetchTimeblock(employeeId: String, timesheetId: String, date: Date): Result<TimesheetSummary> {
        return runCatching {
            val organization = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            repository.getTimeblockList(organizationId = organization.id, employeeId, timesheetId, date)
        }
    }
}
