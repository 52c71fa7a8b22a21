/*
 * Fetches the organisation's leave approvers and returns them sorted, while a missing organisation
 * throws straight to the caller.
 */
package app.leaves.domain

import app.data.LeaveRepository
import app.error.StaticThrowable
import app.leave.model.LeaveApprover
import app.network2.OrganisationLoader

class GetLeaveApprovers(val api: OrganisationLoader,
                        val leaveRepository: LeaveRepository) {

    /**
     * The first sort key is false for a self-approver, and false orders before true, so
     * self-approvers lead.
     */
    suspend operator fun invoke(): List<LeaveApprover> {

        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd

        // Self-approvers first, then ordered by given name and family name
        return leaveRepository
            .getApprovers(organisation.id)
            .sortedWith(compareBy({ !it.selfApprover }, { it.givenName }, { it.familyName }))

    }
}
