/*
 * Declines a timesheet in the organisation the loader returns.
 */
package timesheets.domain

import app.data.TimesheetsApprovalRepository
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader

/** Declines a team member's timesheet with the approver's message (POST …/approvals/{id}/decline). */
class DeclineTimesheet(
    private val api: OrganisationLoader,
    private val repository: TimesheetsApprovalRepository,
) {
    suspend fun decline(timesheetId: String, message: String): Result<Unit> = runCatching {
        // A null organisation throws UnexpectedEnd, which runCatching returns as a failed Result
        // before any call to the repository.
        val organisationId = api.fetchOrganisations()?.id ?: throw StaticThrowable.UnexpectedEnd
        safeApiCall { repository.declineTimesheet(organisationId, timesheetId, message) }
    }
}
