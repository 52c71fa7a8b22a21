/*
 * Updates one leave request in the current organisation with the given body and returns the
 * resulting details as a Result.
 */
package app.leaves.domain

import app.data.LeaveRepository
import app.error.StaticThrowable
import app.leave.model.LeaveDetails
import app.leave4.UpsertLeaveRequest
import app.network2.OrganisationLoader

class UpdateLeaveRequest(
    private val tenantProvider: OrganisationLoader,
    private val leaveRepository: LeaveRepository
) {

    suspend operator fun invoke(leaveId: String, body: UpsertLeaveRequest): Result<LeaveDetails> {
        return runCatching {
            // A missing organisation and a failed update both come back as a failed Result, not a
            // thrown error.
            val (organisationId) = tenantProvider.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
            val leaveDetails = leaveRepository.updateLeaveEntry(organisationId, leaveId, body)
            leaveDetails
        }
    }
}
