/*
 * Loads the approval view of one timesheet as a TimesheetSummary for the organisation returned by
 * the loader. Any thrown error, including a missing organisation, is returned as a failed Result.
 */
package timesheets.domain

import app.data.TimesheetsApprovalRepository
import app.domain.model.TimesheetSummary
import app.error.StaticThrowable
import app.network2.OrganisationLoader

class GetApprovalTimesheetDetails(
    private val api: OrganisationLoader,
    private val repository: TimesheetsApprovalRepository,
) {
    suspend fun getApprovalTimesheetDetails(
        timesheetId: String,
        includeDetails: Boolean,
    ): Result<TimesheetSummary> {
        return runCatching {
            val organization = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            // The organisation id comes from the loader, while the timesheet id and includeDetails
            // are passed to the repository unchanged.
            repository.getApprovalTimesheet(              organizationId = organization.id, timesheetId, includeDetails )
        }
    }
}
