/*
 * Fetches one leave entry by id for the caller's organisation, wrapped in a Result.
 */
package app.leaves.domain

import app.data.LeaveRepository
import app.error.StaticThrowable
import app.leave.model.LeaveDetails
import app.network2.OrganisationLoader

class GetLeaveRequest(val api: OrganisationLoader, val leaveRepository: LeaveRepository) {

    suspend operator fun invoke(id: String): Result<LeaveDetails> = runCatching {

        // This runs inside runCatching, so a missing organisation yields a failed Result, not a
        // thrown exception.
        val organisation = api.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd

        leaveRepository.getLeaveEntry(organisation.id, id)
    }
}
