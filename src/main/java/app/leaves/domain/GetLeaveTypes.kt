/*
 * Returns the leave type balances for the current organisation, resolved through the organisation
 * loader.
 */
package app.leaves.domain

import app.data.LeaveRepository
import app.error.StaticThrowable
import app.leave.model.LeaveBalance
import app.network2.OrganisationLoader

class GetLeaveTypes(
    private val tenantProvider: OrganisationLoader,
    private val leaveRepository: LeaveRepository
) {

    suspend operator fun invoke(): List<LeaveBalance> {
        // A missing organisation throws UnexpectedEnd straight to the caller instead of returning
        // a failed Result.
        val (organisationId) = tenantProvider.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        return leaveRepository.getLeaveTypeBalances(organisationId)
    }
}
