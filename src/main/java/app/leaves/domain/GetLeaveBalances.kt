/*
 * Looks up the caller's organisation, then returns its leave balances from the repository
 * unchanged.
 */
package app.leaves.domain

import app.data.LeaveRepository
import app.error.StaticThrowable
import app.leave.model.LeaveBalance
import app.network2.OrganisationLoader

class GetLeaveBalances(
    val api: OrganisationLoader,
    val leaveRepository: LeaveRepository
) {

    suspend operator fun invoke(): List<LeaveBalance> {

        // A null organisation throws UnexpectedEnd directly, with no Result wrapping here.
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd

        return leaveRepository.getLeaveBalances(organisation.id)
    }
}
