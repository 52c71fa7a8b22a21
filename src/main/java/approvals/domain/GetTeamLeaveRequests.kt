/*
 * Returns the team's leave requests sorted by start date. The organisation is fetched first, the
 * shared repository cache may be reset, and the entries are then read through the cache with a
 * loader bound to the organisation id. Any thrown error becomes a failed Result.
 */
package approvals.domain

import app.data.LeaveApprovalRepository
import app.data.TeamLeaveEntriesCoroutine
import app.error.StaticThrowable
import app.leave.model.TeamLeave
import app.network2.OrganisationLoader
import cache.getOrDo

class GetTeamLeaveRequests(
    private val transactionProvider: OrganisationLoader,
    private val repository: LeaveApprovalRepository
) {

    suspend operator fun invoke(force: Boolean): Result<List<TeamLeave>> = try {
        val org = transactionProvider.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        // When force is true, the stored list is discarded before getOrDo runs.
        if (force) { repository.teamLeaveRequestsCache.value = null }
        val entries = repository.teamLeaveRequestsCache.getOrDo(TeamLeaveEntriesCoroutine(repository, org.id))
        Result.success(entries.sortedWith(LeaveRequestComparator()))
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Sorts by startDate ascending with compareValues, which puts nulls first; sortedWith is
     * stable, so entries with equal dates keep their cached order.
     */
    private class LeaveRequestComparator : Comparator<TeamLeave> {
        override fun compare(o1: TeamLeave, o2: TeamLeave): Int {
            return compareValues(o1.startDate, o2.startDate)
        }

    }
}
