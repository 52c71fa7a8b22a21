/*
 * Fetches the timesheet approvers for the selected organisation, returning them or any thrown
 * error as a Result.
 */
package timesheets.domain

import app.data.getTimesheetApprover
import app.data.TimesheetsRepository
import app.error.StaticThrowable
import app.leave4.Approver
import app.network.safeApiCall
import app.network2.OrganisationLoader

class GetTimesheetApprovers(
    private val api: OrganisationLoader,
    private val repository: TimesheetsRepository
) {

    suspend operator fun invoke(): kotlin.Result<List<Approver>> = kotlin.runCatching {
        // A null organisation ends as a failed Result, since runCatching catches this throw.
        val organisation = api.fetchOrganisations()
            ?: throw StaticThrowable.UnexpectedEnd
        safeApiCall { repository.getTimesheetApprover(organisation.id) }
    }
}
