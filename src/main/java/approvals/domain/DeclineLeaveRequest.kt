/*
 * Declines a leave request with a reason. The organisation lookup comes first, then the repository
 * call, and any thrown error is wrapped as a failed Result.
 */
package approvals.domain

import app.data.LeaveApprovalRepository
import app.error.StaticThrowable
import app.network2.OrganisationLoader

class DeclineLeaveRequest(
    private val transactionProvider: OrganisationLoader,
    private val repository: LeaveApprovalRepository
) {

    suspend operator fun invoke(uniqueId: String, reason: String): Result<Unit> = try {
        val org = transactionProvider.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        repository.declineLeaveRequest(org.id, uniqueId, reason)
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e)
    }

}
