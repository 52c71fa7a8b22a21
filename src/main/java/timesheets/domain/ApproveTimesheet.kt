/*
 * Approves one timesheet by looking up the organisation and sending ApproveTimesheetAction through
 * safeApiCall. runCatching turns a missing organisation (UnexpectedEnd) or any other thrown error
 * into a failed Result.
 */
package timesheets.domain

import app.data.ApproveTimesheetAction
import app.data.TimesheetsApprovalRepository
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader

class ApproveTimesheet(
    private val api: OrganisationLoader,
    private val repository: TimesheetsApprovalRepository
) {
    suspend fun approve(timesheetId: String): Result<Unit> {
        return runCatching {
            val organisationId = api.fetchOrganisations()?.id ?: throw StaticThrowable.UnexpectedEnd
            safeApiCall(ApproveTimesheetAction(
                repository = repository,
                organisationId = organisationId,
                timesheetId = timesheetId,
            ))
        }
    }
}
