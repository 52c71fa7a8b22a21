/*
 * Loads the current organisation's leave requests as upcoming or previous lists, and each list has
 * its own repository cache. invoke resolves the organisation, clears both caches on a forced
 * refresh, then hands off to queryLeaves, which picks the sort order and the cache for the filter.
 */
package app.leaves.domain

import app.data.LeaveRepository
import app.error.StaticThrowable
import app.leave.model.Leave
import app.leave.model.LeaveListFilter
import app.leave.model.SortOrder
import app.network2.OrganisationLoader
import cache.getOrDo

class GetLeaveRequests(
    private val tenantProvider: OrganisationLoader,
    private val leaveRepository: LeaveRepository
) {

    suspend operator fun invoke(
        leaveListFilter: LeaveListFilter,
        forceRefresh: Boolean
    ): Result<List<Leave>> {
        return runCatching {
            // A null organisation result throws UnexpectedEnd, which runCatching returns as a
            // failed Result; only the first component is used as the id.
            val (orgId) = tenantProvider.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            if (forceRefresh) {
                // A refresh drops both cached lists, whichever filter is shown
                leaveRepository.previousRequestsCache.value = null
                leaveRepository.upcomingRequestsCache.value = null
            }
            queryLeaves(orgId, leaveListFilter)
        }
    }

    suspend fun queryLeaves(
        organisationId: String,
        leaveListFilter: LeaveListFilter
    ): List<Leave> {
        // Upcoming requests are fetched in ascending order and previous ones in descending order.
        val sortOrder = when (leaveListFilter) {
            LeaveListFilter.Upcoming -> SortOrder.Ascending
            LeaveListFilter.Previous -> SortOrder.Descending
        }
        return when (leaveListFilter) {
            LeaveListFilter.Previous -> leaveRepository.previousRequestsCache.getOrDo {
                leaveRepository.fetchLeaveRequests(organisationId, leaveListFilter, sortOrder)
            }
            LeaveListFilter.Upcoming -> leaveRepository.upcomingRequestsCache.getOrDo {
                leaveRepository.fetchLeaveRequests(organisationId, leaveListFilter, sortOrder)
            }
        }
    }
}
