/*
 * Loads the team's timesheets for the current organisation through safeApiCall. A forced load
 * first resets the repository's caches, and any thrown error becomes a failed Result.
 */
package approvals.domain

import app.data.GetTeamTimesheetsAction
import app.data.TimesheetsApprovalRepository
import app.domain.model.TeamTimesheet
import app.error.StaticThrowable
import app.network.safeApiCall
import app.network2.OrganisationLoader

class GetTeamTimesheets(
    private val transactionProvider: OrganisationLoader,
    private val repository: TimesheetsApprovalRepository
) {

    suspend operator fun invoke(force: Boolean): Result<List<TeamTimesheet>> = try {
        val org = transactionProvider.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        // A forced load resets both the team list cache and the timesheet details cache, not only
        // the list.
        if (force) {
            repository.teamTimesheetsCache.value = null
            repository.timesheetDetailsCache.value = null
        }
        Result.success(safeApiCall(GetTeamTimesheetsAction(repository, org.id)))
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
