/*
 * Approves a leave request by looking up the current organisation and passing its id, the request
 * id and the optional leave periods to the repository; any thrown error comes back as a failed
 * Result.
 */
package approvals.domain

import app.data.LeaveApprovalRepository
import app.error.StaticThrowable
import app.leave.model.LeavePeriod
import app.network2.OrganisationLoader

class ApproveLeaveRequest(
    private val transactionProvider: OrganisationLoader,
    private val repository: LeaveApprovalRepository
) {

    suspend operator fun invoke(uniqueId: String, requests: List<LeavePeriod>?): Result<Unit> = try {
        // A null organisation throws UnexpectedEnd, and the catch below turns that into a failed
        // Result, so the repository is never called without an organisation.
        val org = transactionProvider.fetchOrganisations() ?: throw StaticThrowable.UnexpectedEnd
        repository.approveLeaveRequest(org.id, uniqueId, requests)
        Result.success(Unit)
    } catch (e: Throwable) {
        Result.failure(e)
    }

}
